/* Stand-in for the host's FlattableUtil: only the member this project calls. */
package de.dalrefen.ci;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class FlattableUtil {

	private FlattableUtil() {
	}

	/**
	 * A date format from the pattern the bundle holds under "dateFormat.short" or
	 * "dateFormat.long", in the bundle's locale.
	 */
	public static DateFormat newDateFormat(ResourceBundle bundle, boolean shortFormat) {
		String pattern = bundle.getString(shortFormat ? "dateFormat.short" : "dateFormat.long");
		Locale locale = bundle.getLocale() == null ? Locale.getDefault() : bundle.getLocale();
		return new SimpleDateFormat(pattern, locale);
	}
}
