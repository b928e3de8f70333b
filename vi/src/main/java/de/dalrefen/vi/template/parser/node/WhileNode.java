/*
 * Repeats a body while a condition holds, re-evaluating the condition before each pass and
 * concatenating the string forms of the body's non-null results.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class WhileNode implements TemplateNode {

	private final BooleanExpressionNode whileStatement;
	private final TemplateNodeList valueNodes;

	public WhileNode(BooleanExpressionNode whileStatement, TemplateNodeList valueNodes, EndNode endNode) {
		this.valueNodes = valueNodes;
		this.whileStatement = whileStatement;
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		StringWriter sw = new StringWriter();
		boolean gotResult = false;
		// The loop ends only when the condition turns false, so the body must change what the
		// condition reads, for example through a SetNode.
		while (whileStatement.evaluate(context)) {
			Object evalObject = valueNodes.evaluate(context);
			if (evalObject != null) {
				gotResult = true;
				sw.write(evalObject.toString());
			}
		}
		// If no pass produced output, including when the condition is false from the start, the
		// result is null.
		if (gotResult)
			return sw.toString();
		return null;
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		Object obj = evaluate(context);
		if (obj != null) {
			writer.write(obj.toString());
		}
	}

}
