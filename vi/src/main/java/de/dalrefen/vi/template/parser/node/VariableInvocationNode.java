/*
 * Invokes something on a target value: the target node is evaluated first, and its result is
 * passed together with the context to the VariableInvoker.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateRenderingException;
import de.dalrefen.vi.template.parser.VariableInvoker;

import java.io.IOException;
import java.io.Writer;

public class VariableInvocationNode implements TemplateNode {

	private TemplateNode targetNode;
	private final VariableInvoker invoker;

	public VariableInvocationNode(VariableInvoker variableInvoker) {
		this.invoker = variableInvoker;
	}

	/**
	 * The target is set after construction and must be set before evaluate runs, since evaluate
	 * uses it without a null check.
	 */
	public void setTargetNode(TemplateNode targetNode) {
		this.targetNode = targetNode;
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		Object target = targetNode.evaluate(context);
		return invoker.invoke(target, context);
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		Object object = evaluate(context);
		// A null invocation result writes nothing.
		if (object != null) {
			writer.write(object.toString());
		}
	}

}
