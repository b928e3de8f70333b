/*
 * Turns the whole remaining text into a condition. A single token becomes a truth test of that
 * node, and three space-separated tokens become left operand, relation and right operand.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.BooleanExpressionNode;
import de.dalrefen.vi.template.parser.relation.Relation;

import java.io.IOException;

public class BooleanExpressionParser implements TemplateParser<BooleanExpressionNode>{

	public BooleanExpressionNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
		String expression = reader.readUntilEnd().trim();
		// Splitting on one space means doubled spaces add empty parts, so '$a  == $b' has four
		// parts and is rejected. Example: '$a == $b' gives three parts, with '==' as the relation
		// key.
		String[] exprParts = expression.split(" ");
		if (exprParts.length == 1) {
			TemplateNode node = runtime.parse(exprParts[0]);
			return new BooleanExpressionNode(node);
		} else if (exprParts.length == 3) {
			TemplateNode lNode = runtime.parse(exprParts[0]);
			Relation relation = runtime.getRelationForKey(exprParts[1]);
			TemplateNode rNode = runtime.parse(exprParts[2]);
			if (relation == null) {
				throw new TemplateParserException("Unknown relation in expression '" + expression + "'");
			}
			return new BooleanExpressionNode(lNode, relation, rNode);
		} else {
			throw new TemplateParserException("Cannot parse '" + expression + "' as a boolean expression");
		}
	}

	/**
	 * No key; this parser is reached through TemplateRuntime.parseAsBoolean.
	 */
	public String getKey(){
		return null;
	}
}
