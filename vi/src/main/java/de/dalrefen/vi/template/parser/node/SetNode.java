/*
 * Assigns a variable: it evaluates the value node and stores the result in the context under the
 * given name. It returns null, so the assignment itself produces no output.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;

import java.io.IOException;
import java.io.Writer;

public class SetNode implements TemplateNode {

	private final String name;
	private final TemplateNode valueNode;

	public SetNode(String name, TemplateNode valueNode) {
		super();
		this.name = name;
		this.valueNode = valueNode;
	}

	public Object evaluate(TemplateContext context) {
		Object value = valueNode.evaluate(context);
		context.put(name, value);
		return null;
	}

	public void render(TemplateContext context, Writer writer) throws IOException {
		evaluate(context);
	}

}
