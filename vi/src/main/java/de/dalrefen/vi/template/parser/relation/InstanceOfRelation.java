package de.dalrefen.vi.template.parser.relation;

import de.dalrefen.vi.template.TemplateRenderingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instanceof relation between two objects.
 * <p>
 * The left object has to be an instance of the class named by the right object.
 */
public class InstanceOfRelation implements Relation {
	private static final Log LOG = LogFactory.getLog(InstanceOfRelation.class);

	@Override
	public String getKey() {
		return "instanceof";
	}

	@Override
	public boolean holds(final Object left, final Object right) throws TemplateRenderingException {
		// Unlike the numeric relations, null yields false rather than an exception.
		if (left == null || right == null) {
			return false;
		} else {
			final String className = right.toString();
			try {
				// The right side must be a fully qualified class name; a simple name such as
				// "String" is not found.
				final Class<?> instanceClass = Class.forName(className);
				// Subclasses and implemented interfaces also match, as with the instanceof
				// operator.
				if (!instanceClass.isAssignableFrom(left.getClass()))
					return false;
				else
					return true;
			} catch (final ClassNotFoundException e) {
				if (LOG.isTraceEnabled())
					LOG.trace(
							"Relation instanceof evaluates to false, because the class cannot be found " + className);
				// An unknown class name counts as false, not as an error.
				return false;
			}
		}
	}
}
