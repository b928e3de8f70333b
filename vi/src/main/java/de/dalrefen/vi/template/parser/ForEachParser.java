/*
 * Parses a #foreach header of the form '($item in $list)'. It resolves the loop variable name and
 * a collection node, then gathers body nodes until the closing #end.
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
import de.dalrefen.vi.template.parser.node.EndNode;
import de.dalrefen.vi.template.parser.node.ForEachNode;

import java.io.IOException;
import java.util.regex.Matcher;

public class ForEachParser implements TemplateParser<ForEachNode>, TemplateConstants{

	public ForEachNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
		String expr = reader.readEmbraced('(', ')');
		expr = expr.substring(1, expr.length() - 1).trim();
		reader.skipWhiteSpacesUntilEOL();
		// Example: '$item in $list' splits into '$item' and '$list'. A second ' in ' gives three
		// parts and fails, and so does a missing one.
		String[] parts = expr.split(" in ");
		if (parts.length != 2) {
			throw new TemplateParserException("Cannot parse expression of the foreach loop '" + expr + "'");
		}
		String name = getVariableName(expr, parts);
		// The collection side is parsed as a separate string through the runtime, not from this
		// reader.
		TemplateNode collectionNode = runtime.parse(parts[1]);
		TemplateNodeList foreachValueNodes = new TemplateNodeList();
		while (!reader.isEOF()) {
			TemplateNode node = runtime.parse(reader);
			// Nested blocks consume their own #end, so the first EndNode seen here belongs to this
			// loop.
			if (node instanceof EndNode) {
				EndNode endNode = (EndNode) node;
				return new ForEachNode(name, collectionNode, foreachValueNodes, endNode);
			} else {
				foreachValueNodes.add(node);
			}
		}
		throw new TemplateParserException("Got non closed #foreach statement");
	}

	/**
	 * The left side must be exactly $ followed by letters, digits or underscores; group 1 drops
	 * the $, so '$item' yields 'item'.
	 */
	private String getVariableName(String expr, String[] parts) {
		String varName = parts[0].trim();
		Matcher varNameMatcher = VARIABLE_PATTERN.matcher(varName);
		if (!varNameMatcher.matches()) {
			throw new TemplateParserException("Invalid variable name '" + varName + "' in expression '" + expr + "'");
		}
		return varNameMatcher.group(1);
	}

	public String getKey() {
		return "#foreach";
	}
}
