/*
 * Shared patterns and sizes: the $name and #name patterns capture the bare name in group 1, and
 * 1024 bounds reader buffering and marks.
 */
package de.dalrefen.vi.template;

import de.dalrefen.vii.common.StringConstants;

import java.util.regex.Pattern;

public interface TemplateConstants extends StringConstants {

	public static final Pattern VARIABLE_PATTERN = Pattern.compile("\\$([a-zA-Z0-9_]+)");
	public static final Pattern DIRECTIVE_PATTERN = Pattern.compile("\\#([a-zA-Z0-9_]+)");
	public static final int READER_BUFFER_SIZE = 1024;
}
