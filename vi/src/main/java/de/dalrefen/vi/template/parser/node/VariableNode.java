/*
 * Looks up a variable by name in the template context and returns its value, logging at trace
 * level when the lookup finds null.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VariableNode implements TemplateNode {

	private static final Log LOG = LogFactory.getLog(VariableNode.class);

	private final String varName;

	public VariableNode(String name) {
		this.varName = name;
	}

	public Object evaluate(TemplateContext context) {
		Object varValue = context.get(varName);
		if (LOG.isTraceEnabled() && varValue == null) {
			LOG.trace("Variable " + varName + " evaluates to null");
		}
		return varValue;
	}

	public void render(TemplateContext context, Writer writer) throws IOException {
		Object object = evaluate(context);
		// A missing or null variable renders as nothing rather than as the text null.
		if (object != null) {
			writer.write(object.toString());
		}
	}

}
