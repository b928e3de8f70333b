/* Stand-in for the host's string utilities: only the member this project calls. */
package de.dalrefen.vii.common;

import java.util.ArrayList;
import java.util.List;

public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * Splits at each separator that stands outside any "()" or "{}" pair and trims each part, so
	 * "$a.b($c, $d), $e" gives "$a.b($c, $d)" and "$e".
	 */
	public static String[] splitRegardingBraces(String text, char separator) {
		List<String> parts = new ArrayList<String>();
		int depth = 0;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(' || c == '{') {
				depth++;
			} else if (c == ')' || c == '}') {
				depth--;
			} else if (c == separator && depth == 0) {
				parts.add(text.substring(start, i).trim());
				start = i + 1;
			}
		}
		parts.add(text.substring(start).trim());
		return parts.toArray(new String[parts.size()]);
	}
}
