/*
 * Parses an #if block. The parenthesized condition becomes a BooleanExpressionNode, and body nodes
 * are collected until an #elseif, #else or #end, which becomes the linked successor of the IfNode.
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
import de.dalrefen.vi.template.parser.node.IfNode;
import de.dalrefen.vi.template.parser.node.RelatedTemplateNode;

import java.io.IOException;

public class IfParser implements TemplateParser<IfNode>, TemplateConstants{

	public String getKey() {
		return "#if";
	}

	public IfNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
		// readEmbraced balances nested parentheses, so '(($a) == 1)' is read whole before the
		// outer pair is removed.
		String ifExprString = reader.readEmbraced('(', ')');
		ifExprString = ifExprString.substring(1, ifExprString.length() - 1);
		BooleanExpressionNode ifExpressionNode = runtime.parseAsBoolean(ifExprString);
		// Skipping the blanks and the line break keeps the header's newline out of the body.
		reader.skipWhiteSpacesUntilEOL();
		TemplateNodeList ifValueNodes = new TemplateNodeList();
		while (!reader.isEOF()) {
			TemplateNode node = runtime.parse(reader);
			// Nested #if blocks come back as an IfNode after consuming their own chain, so only
			// this block's terminator ends the loop.
			if (node instanceof ElseIfNode || node instanceof ElseNode || node instanceof EndNode) {
				RelatedTemplateNode rNode = (RelatedTemplateNode) node;
				return new IfNode(ifExpressionNode, ifValueNodes, rNode);
			} else {
				ifValueNodes.add(node);
			}
		}
		throw new TemplateParserException("Got non closed #if statement");
	}
}
