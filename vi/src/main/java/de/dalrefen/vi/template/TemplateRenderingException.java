package de.dalrefen.vi.template;

/**
 * A parsed template that fails while it is evaluated against a context.
 */
public class TemplateRenderingException extends TemplateException {

	private static final long serialVersionUID = 7093845761257362240L;

	public TemplateRenderingException(String message) {
		super(message);
	}

	/**
	 * Used when evaluation fails further down; the failure stays reachable through getCause.
	 */
	public TemplateRenderingException(String message, Throwable cause) {
		super(message, cause);
	}
}
