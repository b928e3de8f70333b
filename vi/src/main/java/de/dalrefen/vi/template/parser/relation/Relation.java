package de.dalrefen.vi.template.parser.relation;

import de.dalrefen.vi.template.TemplateRenderingException;

/**
 * Relation between two objects.
 * <p>
 * Concrete Relation implementations might handle {@link #holds(Object, Object)
 * relation} between object references differently, e.g. lower &lt; greater or
 * some relation in between.
 * 
 * @see RelationPool
 */
public interface Relation {

	/**
	 * Key under which an instance of the relation is stored inside {@link RelationPool}.
	 * 
	 * @return key of the relation to register
	 */
	String getKey();

	/**
	 * Test if the given relation holds between the two object references.
	 * 
	 * @param left
	 *            first object reference in relation
	 * @param right
	 *            second object reference in relation
	 * @return true relation holds, otherwise false
	 * @throws TemplateRenderingException
	 *             problems rendering the template
	 */
	boolean holds(Object left, Object right) throws TemplateRenderingException;
}
