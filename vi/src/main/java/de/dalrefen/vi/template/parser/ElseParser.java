/*
 * Parses an #else branch whose body runs up to the matching #end, which is attached to the
 * returned node.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.ElseNode;
import de.dalrefen.vi.template.parser.node.EndNode;
import de.dalrefen.vi.template.parser.node.RelatedTemplateNode;

import java.io.IOException;

public class ElseParser implements TemplateParser<ElseNode>{

	public String getKey() {
		return "#else";
	}

	public ElseNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
		// Removes the blanks and the line break right after #else.
		reader.skipWhiteSpacesUntilEOL();
		TemplateNodeList elseValueNodes = new TemplateNodeList();
		while (!reader.isEOF()) {
			TemplateNode node = runtime.parse(reader);
			// Only an EndNode closes the branch; nested blocks have already consumed their own
			// #end.
			if (node instanceof EndNode) {
				RelatedTemplateNode rNode = (RelatedTemplateNode) node;
				return new ElseNode(elseValueNodes, rNode);
			} else {
				elseValueNodes.add(node);
			}
		}
		// Reaching the end of input without #end is an error.
		throw new TemplateParserException("Got non closed #else statement");
	}
}
