/*
 * Handles #end by skipping the blanks and one line break after it and returning an EndNode, which
 * the enclosing block parsers recognize as their terminator.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.EndNode;

import java.io.IOException;

public class EndParser implements TemplateParser<EndNode>{

	public EndNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
		reader.skipWhiteSpacesUntilEOL();
		return new EndNode();
	}

	public String getKey() {
		return "#end";
	}
}
