/*
 * getKey names the directive handled; parse consumes input and returns one node.
 */
package de.dalrefen.vi.template;

import java.io.IOException;

public interface TemplateParser<NODE extends TemplateNode>{

	String getKey();

	NODE parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException;
}
