/*
 * Turns a template condition into a Boolean, either by applying a relation to two evaluated
 * operand nodes or by reading a single node's value as a boolean. Which mode runs depends on the
 * constructor used: the three-argument form sets relation, while the single-argument form leaves
 * it null. IfNode, ElseIfNode and WhileNode call evaluate to choose a branch or to keep looping.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateRenderingException;
import de.dalrefen.vi.template.parser.relation.EQRelation;
import de.dalrefen.vi.template.parser.relation.Relation;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BooleanExpressionNode implements TemplateNode {

	private static final Log LOG = LogFactory.getLog(BooleanExpressionNode.class);

	private TemplateNode node;
	private TemplateNode lhandNode;
	private TemplateNode rhandNode;
	private Relation relation;

	public BooleanExpressionNode(TemplateNode booleanNode) {
		this.node = booleanNode;
	}

	public BooleanExpressionNode(TemplateNode lNode, Relation rel, TemplateNode rNode) {
		this.lhandNode = lNode;
		this.relation = rel;
		this.rhandNode = rNode;
	}

	public Boolean evaluate(TemplateContext context) throws TemplateRenderingException {
		// A non-null relation selects the comparison form, and both sides are evaluated before the
		// relation is checked.
		if (relation != null) {
			Object lValue = lhandNode.evaluate(context);
			Object rValue = rhandNode.evaluate(context);
			return Boolean.valueOf(relation.holds(lValue, rValue));
		} else {
			Object object = node.evaluate(context);
			try {
				// A null value counts as false rather than as an error. Any other value is
				// converted through its string form, and an IllegalArgumentException from that
				// conversion is rethrown as a rendering error naming the value.
				if (object != null) {
					return EQRelation.string2Boolean(object.toString());
				} else {
					if (LOG.isTraceEnabled()) {
						LOG.trace("Boolean expression evaluates to null, returning false");
					}
					return false;
				}
			} catch (IllegalArgumentException e) {
				throw new TemplateRenderingException("Cannot cast '" + object + "' to boolean", e);
			}
		}
	}

	/**
	 * Writes nothing, because a condition only matters through the node that evaluates it.
	 */
	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		evaluate(context);
	}
}
