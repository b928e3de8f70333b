/*
 * Closes a block by evaluating to null and rendering nothing, but only after some opening node has
 * called setRelated on it. An #end with no opener stays abandoned and throws when evaluated.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.Writer;

public class EndNode implements RelatedTemplateNode {

	private boolean abandoned;

	public EndNode() {
		this.abandoned = true;
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		if (abandoned) {
			throw new TemplateRenderingException("Found abandoned #end-Node");
		}
		// Returning null lets an if chain whose conditions all fail produce no output.
		return null;
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		evaluate(context);
	}

	public void setRelated(TemplateNode related) {
		abandoned = false;
	}

}
