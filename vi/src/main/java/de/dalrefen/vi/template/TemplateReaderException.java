package de.dalrefen.vi.template;

/**
 * The template text cannot be read as expected, e.g. a brace that is never closed.
 */
public class TemplateReaderException extends TemplateException {

	private static final long serialVersionUID = -5630412097724120855L;

	public TemplateReaderException(String message) {
		super(message);
	}

	public TemplateReaderException(Throwable cause) {
		// The message is the cause's toString, or "null" when the cause is null.
		super(String.valueOf(cause), cause);
	}
}
