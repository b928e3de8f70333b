/*
 * A named template that loads its source as a classpath resource through its own TemplateRuntime
 * and fills the inherited node list on compile. It compiles lazily on the first render.
 */
package de.dalrefen.vi.template;

import de.dalrefen.ci.StreamUtil;

import java.io.IOException;
import java.io.Writer;

public class Template extends CompiledTemplate {

	private final TemplateRuntime runtime = new TemplateRuntime();
	private final String name;

	public Template(String templateName) {
		this.name = templateName;
	}

	public CompiledTemplate compile() throws TemplateException, IOException {
		TemplateReader reader = runtime.loadTemplate(this.name);
		try{
			this.compiledNodes = runtime.compile(reader);
		}finally{
			StreamUtil.close(reader);
		}
		return this;
	}

	@Override
	public void render(TemplateContext context, Writer writer) throws IOException {
		// A template that was never compiled is compiled here, so the inherited null check does
		// not fire for it.
		if (this.compiledNodes == null) {
			this.compile();
		}
		Writer logWriter = new LogWriter(Template.class.getName(), writer);
		super.render(context, logWriter);
	}
}
