/*
 * Marks where a macro is defined. It evaluates to null and writes nothing at that spot, and its
 * constructor relates the closing end node so that node does not fail as abandoned.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.Writer;

public class MacroDefinitionNode implements TemplateNode {

	public MacroDefinitionNode(EndNode endNode) {
		endNode.setRelated(this);
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		return null;
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		evaluate(context);
	}

}
