/*
 * A parsed template element that can either compute a value from a context or write output.
 */
package de.dalrefen.vi.template;

import java.io.IOException;
import java.io.Writer;

public interface TemplateNode{

	Object evaluate(TemplateContext context) throws TemplateRenderingException;

	void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException;
}
