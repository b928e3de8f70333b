/*
 * Parses #include('name'). It loads and compiles the named classpath template once per runtime and
 * reuses the same IncludeNode for later includes of that name.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.ci.StreamUtil;
import de.dalrefen.vi.template.TemplateConstants;
import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.IncludeNode;

import java.io.IOException;

public class IncludeParser implements TemplateParser<IncludeNode>, TemplateConstants{

	public String getKey() {
		return "#include";
	}

	public IncludeNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
		String templateName = reader.readEmbraced('(', ')');
		templateName = templateName.substring(1, templateName.length() - 1).trim();
		reader.skipWhiteSpacesUntilEOL();
		// The name must be wrapped in single quotes. The length check rejects '' with nothing
		// inside, while 'a' (length three) passes.
		if (templateName.length() <= 2 || templateName.charAt(0) != '\'' || templateName.charAt(templateName.length() - 1) != '\'') {
			throw new TemplateParserException("Expected file name embraced with apostrophes");
		}
		templateName = templateName.substring(1, templateName.length() - 1);
		IncludeNode includeNode = null;
		if (runtime.isResolved(templateName)) {
			includeNode = runtime.getResolvedInclude(templateName);
		} else {
			includeNode = new IncludeNode(templateName);
			// Registering before compiling means an include that reaches this name again, directly
			// or through a cycle, gets this node instead of loading the file anew.
			runtime.putResolvedInclude(templateName, includeNode);
			TemplateReader includeReader = runtime.loadTemplate(templateName);
			try{
				TemplateNodeList valueNodes = runtime.compile(includeReader);
				includeNode.setContent(valueNodes);
			}finally{
				// The include reader is closed even when compilation throws.
				StreamUtil.close(includeReader);
			}
		}
		return includeNode;
	}
}
