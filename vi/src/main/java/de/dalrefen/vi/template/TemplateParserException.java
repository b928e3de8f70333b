package de.dalrefen.vi.template;

/**
 * A template text that cannot be parsed, such as an unclosed block or an unknown relation.
 */
public class TemplateParserException extends TemplateException {

	private static final long serialVersionUID = -2306391836424457511L;

	/**
	 * Unchecked like its base, so a catch of TemplateException also catches this.
	 */
	public TemplateParserException(String message) {
		super(message);
	}

	public TemplateParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
