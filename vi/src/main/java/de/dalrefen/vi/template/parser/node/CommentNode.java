/*
 * Stands for a template comment: evaluation yields null and rendering writes nothing, so the
 * commented text leaves no trace in the output.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.Writer;

public class CommentNode implements TemplateNode {

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		return null;
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		evaluate(context);
	}

}
