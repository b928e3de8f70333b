package de.dalrefen.vi.template;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * A list of nodes that is itself a node: the body of a block, an argument list or a whole template.
 */
public class TemplateNodeList extends ArrayList<TemplateNode> implements TemplateNode {

	private static final long serialVersionUID = 1981720395021447163L;

	/**
	 * Joins the text of the values the nodes give; null when no node gave one.
	 */
	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		// Stays null until a node gives a value, so an empty list or one whose nodes all give null
		// yields null rather than "".
		StringBuilder text = null;
		for (TemplateNode node : this) {
			Object value = node.evaluate(context);
			if (value != null) {
				if (text == null) {
					text = new StringBuilder();
				}
				// Each value is appended by its toString form, e.g. the values 1 and "a" give
				// "1a".
				text.append(value);
			}
		}
		return text == null ? null : text.toString();
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		for (TemplateNode node : this) {
			// Renders in list order, straight to the writer, with no joining.
			node.render(context, writer);
		}
	}
}
