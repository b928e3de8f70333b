/*
 * Exception for a template resource that cannot be loaded; both constructors quote the resource
 * name in the message, and one also keeps the cause.
 */
package de.dalrefen.vi.template;

public class ResourceNotFoundException extends TemplateException {

	private static final long serialVersionUID = -8372917811027423968L;

	public ResourceNotFoundException(String resourceName) {
		super("Cannot find resource '" + resourceName + "'");
	}

	public ResourceNotFoundException(String resourceName, Throwable cause) {
		super("Cannot find resource '" + resourceName + "'", cause);
	}
}
