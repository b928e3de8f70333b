/*
 * Parses an #elseif branch: a parenthesized condition, then body nodes up to the next #elseif,
 * #else or #end, which is kept as the branch's successor.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateConstants;
import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.BooleanExpressionNode;
import de.dalrefen.vi.template.parser.node.ElseIfNode;
import de.dalrefen.vi.template.parser.node.ElseNode;
import de.dalrefen.vi.template.parser.node.EndNode;
import de.dalrefen.vi.template.parser.node.RelatedTemplateNode;

import java.io.IOException;

public class ElseIfParser implements TemplateParser<ElseIfNode>, TemplateConstants{

	public String getKey() {
		return "#elseif";
	}

	public ElseIfNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
		String elseIfExprString = reader.readEmbraced('(', ')');
		// Drops the outer parentheses that readEmbraced keeps, so '($a == 1)' becomes '$a == 1'.
		elseIfExprString = elseIfExprString.substring(1, elseIfExprString.length() - 1);
		BooleanExpressionNode elseIfExpressionNode = runtime.parseAsBoolean(elseIfExprString);
		// Consumes trailing blanks and the line break after the condition so they are not parsed
		// into the body.
		reader.skipWhiteSpacesUntilEOL();
		TemplateNodeList ifValueNodes = new TemplateNodeList();
		while (!reader.isEOF()) {
			TemplateNode node = runtime.parse(reader);
			// A nested #if or #foreach consumes its own #end inside runtime.parse, so only
			// terminators of this chain reach this check. A following #elseif already carries the
			// rest of the chain.
			if (node instanceof ElseIfNode || node instanceof ElseNode || node instanceof EndNode) {
				RelatedTemplateNode rNode = (RelatedTemplateNode) node;
				return new ElseIfNode(elseIfExpressionNode, ifValueNodes, rNode);
			} else {
				ifValueNodes.add(node);
			}
		}
		throw new TemplateParserException("Got non closed #elseif statement");
	}
}
