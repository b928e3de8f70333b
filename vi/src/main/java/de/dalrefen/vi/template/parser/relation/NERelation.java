package de.dalrefen.vi.template.parser.relation;

import de.dalrefen.vi.template.TemplateRenderingException;

/**
 * Not equal relation between two object references.
 * <p>
 * {@link EQRelation#holds(Object, Object) Equality} is checked.
 * 
 * @see EQRelation
 */
public class NERelation extends EQRelation {

	@Override
	public String getKey() {
		return "!=";
	}

	/**
	 * Values that equality rejects still throw here rather than reading as not equal, and null is
	 * never accepted.
	 */
	@Override
	public boolean holds(final Object left, final Object right) throws TemplateRenderingException {
		// check equality and invert the result
		return !super.holds(left, right);
	}
}
