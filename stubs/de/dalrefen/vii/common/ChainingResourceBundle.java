/* Stand-in for the host's chaining resource bundle: only the members this project calls. */
package de.dalrefen.vii.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Looks a key up in its bundles in the order they were added; the first that holds it wins.
 */
public class ChainingResourceBundle extends ResourceBundle {

	private final Locale locale;
	private final List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();

	private ChainingResourceBundle(Locale locale) {
		this.locale = locale;
	}

	public static ChainingResourceBundle newBundle(String baseName, Locale locale) {
		ChainingResourceBundle bundle = new ChainingResourceBundle(locale);
		bundle.appendBundle(baseName);
		return bundle;
	}

	public void appendBundle(String baseName) {
		bundles.add(ResourceBundle.getBundle(baseName, locale));
	}

	@Override
	public Locale getLocale() {
		return locale;
	}

	@Override
	protected Object handleGetObject(String key) {
		for (ResourceBundle bundle : bundles) {
			if (bundle.containsKey(key)) {
				return bundle.getObject(key);
			}
		}
		return null;
	}

	@Override
	public Enumeration<String> getKeys() {
		Set<String> keys = new LinkedHashSet<String>();
		for (ResourceBundle bundle : bundles) {
			keys.addAll(bundle.keySet());
		}
		return Collections.enumeration(keys);
	}
}
