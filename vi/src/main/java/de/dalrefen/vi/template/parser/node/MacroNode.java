/*
 * Calls a macro by binding argument values into the shared context and then evaluating the macro
 * body held by the MacroParser.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateRenderingException;
import de.dalrefen.vi.template.parser.MacroParser;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MacroNode implements TemplateNode {

	private static final Log LOG = LogFactory.getLog(MacroNode.class);

	private final MacroParser macroParser;
	private final TemplateNodeList parameterNodes;

	public MacroNode(MacroParser macroParser, TemplateNodeList paramNodes) {
		this.macroParser = macroParser;
		parameterNodes = paramNodes;
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {

		if (LOG.isTraceEnabled()) {
			LOG.trace("Evaluating MacroNode " + macroParser.getKey());
		}

		// Arguments match parameters by position, and the number of parameter names sets the loop
		// bound. For names a and b, the first two argument nodes are evaluated and put under a and
		// b.
		for (int i = 0; i < macroParser.getParameterNames().size(); i++) {
			Object parameterValue = parameterNodes.get(i).evaluate(context);
			context.put(macroParser.getParameterNames().get(i), parameterValue);
		}

		// Parameter bindings are left in the context after the body runs, and nothing here removes
		// them.
		return macroParser.getContentNodeList().evaluate(context);
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		Object obj = evaluate(context);
		if (obj != null) {
			writer.write(obj.toString());
		}
	}

}
