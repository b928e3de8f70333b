package de.dalrefen.vi.template;

/**
 * Base of all template errors; unchecked, so nodes and helpers may throw it undeclared.
 */
public class TemplateException extends RuntimeException {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 4417620384958820184L;

	public TemplateException(String message) {
		super(message);
	}

	public TemplateException(String message, Throwable cause) {
		super(message, cause);
	}
}
