/*
 * Holds literal template text, which evaluate returns unchanged and render writes straight to the
 * writer, whatever the context holds.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;

import java.io.IOException;
import java.io.Writer;

public class TextNode implements TemplateNode {

	private final String value;

	public TextNode(String string) {
		this.value = string;
	}

	public Object evaluate(TemplateContext context) {
		return this.value;
	}

	public void render(TemplateContext context, Writer writer) throws IOException {
		writer.write(value);
	}

}
