/*
 * Head of a conditional chain that evaluates its condition and returns its body's result when
 * true, and otherwise delegates to the next related node (an elseif, else or end). Its constructor
 * calls setRelated on that node, which keeps the next node from failing as abandoned.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.Writer;

public class IfNode implements TemplateNode {

	private final TemplateNode next;
	private final BooleanExpressionNode ifStatement;
	private final TemplateNodeList valueNodes;

	public IfNode(BooleanExpressionNode ifStatement, TemplateNodeList valueNodes, RelatedTemplateNode next) {
		this.valueNodes = valueNodes;
		this.ifStatement = ifStatement;
		this.next = next;
		next.setRelated(this);
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		Boolean b = ifStatement.evaluate(context);
		if (b) {
			return valueNodes.evaluate(context);
		} else {
			return next.evaluate(context);
		}
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		Object obj = evaluate(context);
		// A null result, such as a false condition whose chain ends in an end node, writes
		// nothing.
		if (obj != null) {
			writer.write(obj.toString());
		}
	}

}
