/*
 * Parses "#while(condition)" followed by body nodes up to an end directive into a WhileNode. The
 * WhileNode holds the boolean condition node, the collected body and the EndNode. The condition is
 * parsed before the body is read.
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
import de.dalrefen.vi.template.parser.node.EndNode;
import de.dalrefen.vi.template.parser.node.WhileNode;

import java.io.IOException;

public class WhileParser implements TemplateParser<WhileNode>, TemplateConstants {

    @Override
    public String getKey() {
        return "#while";
    }

    @Override
    public WhileNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
        String whileExprString = reader.readEmbraced('(', ')');
        // Only the parentheses are stripped, and the condition text is passed on without trimming.
        whileExprString = whileExprString.substring(1, whileExprString.length() - 1);
        BooleanExpressionNode whileExpressionNode = runtime.parseAsBoolean(whileExprString);
        // Whitespace after the header on its line is skipped before body nodes are collected.
        reader.skipWhiteSpacesUntilEOL();

        TemplateNodeList whileValueNodes = new TemplateNodeList();
        while (!reader.isEOF()) {
            TemplateNode node = runtime.parse(reader);
            // The first EndNode returned by runtime.parse closes this loop, and that EndNode is
            // kept in the WhileNode.
            if (node instanceof EndNode) {
                EndNode endNode = (EndNode) node;
                return new WhileNode(whileExpressionNode, whileValueNodes, endNode);
            } else {
                whileValueNodes.add(node);
            }
        }
        // The input ended before any EndNode closed the loop.
        throw new TemplateParserException("Got non closed #while statement");
    }

}
