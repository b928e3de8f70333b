package de.dalrefen.vi.html;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * A resource bundle over another whose texts come back HTML-escaped.
 */
public class HTMLEscapingResourceBundle extends ResourceBundle {

	private final ResourceBundle bundle;

	public HTMLEscapingResourceBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	@Override
	protected Object handleGetObject(String key) {
		// A key the bundle lacks ends in its MissingResourceException, as with any bundle.
		Object value = bundle.getObject(key);
		// Values that are not strings, such as string arrays, pass through unescaped.
		if (value instanceof String) {
			return escapeHTML((String) value);
		}
		return value;
	}

	@Override
	public Enumeration<String> getKeys() {
		return bundle.getKeys();
	}

	/**
	 * Escapes the five characters with a meaning in HTML; null stays null.
	 */
	public static String escapeHTML(String str) {
		if (str == null) {
			return null;
		}
		// Sized to the input, the least the result can be, since escaping only lengthens it.
		StringBuilder escaped = new StringBuilder(str.length());
		for (char c : str.toCharArray()) {
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			// A numeric reference rather than "&apos;", which HTML 4 does not define.
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Escapes like {@link #escapeHTML(String)} and keeps each line break as "&lt;br/&gt;".
	 */
	public static String escapeHTMLWrapped(String str) {
		if (str == null) {
			return null;
		}
		// Escaping runs first so the inserted "<br/>" is not escaped itself; "\r\n" is tried
		// before "\r" so "a\r\nb" gives "a<br/>b", one break, not two.
		return escapeHTML(str).replaceAll("\r\n|\r|\n", "<br/>");
	}
}
