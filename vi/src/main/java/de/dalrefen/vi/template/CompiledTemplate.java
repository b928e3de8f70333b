/*
 * Holds a list of parsed nodes and renders them in list order to one writer; rendering before the
 * list is set throws.
 */
package de.dalrefen.vi.template;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class CompiledTemplate{

	protected List<TemplateNode> compiledNodes;

	public void render(TemplateContext context, Writer writer) throws IOException {
		if (compiledNodes == null) {
			throw new TemplateException("Template is not compiled");
		}
		for (TemplateNode compiledNode : compiledNodes) {
			compiledNode.render(context, writer);
		}
	}
}
