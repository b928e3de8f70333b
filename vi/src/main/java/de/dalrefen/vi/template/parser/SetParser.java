/*
 * Parses "#set($name = expression)" into a SetNode that holds the bare variable name and a node
 * parsed from the value expression.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateConstants;
import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.SetNode;

import java.io.IOException;
import java.util.regex.Matcher;

public class SetParser implements TemplateParser<SetNode>, TemplateConstants {

    @Override
    public SetNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {

        String expr = reader.readEmbraced('(', ')');
        // The header line's remaining whitespace is skipped before the name and value are
        // examined.
        expr = expr.substring(1, expr.length() - 1); // remove opening and closing parenthesis

        reader.skipWhiteSpacesUntilEOL();

        // The separator must be exactly " = " with single spaces. "$x=1" yields one part, and a
        // value that itself contains " = " yields three parts; both cases are rejected.
        String[] parts = expr.split("\\ = ");
        if (parts.length != 2) {
            throw new TemplateParserException("Cannot parse expression for setting variable '" + expr + "'");
        }

        String name = getVariableName(expr, parts);
        // For "$x = $y.size()" the value text "$y.size()" is parsed by the runtime into a node.
        TemplateNode valueNode = runtime.parse(parts[1].trim());

        return new SetNode(name, valueNode);
    }



    /**
     * Returns only the name captured by the pattern, so the "$" form of the text is not stored in
     * the SetNode.
     */
    private String getVariableName(String expr, String[] parts) {
        String varName = parts[0].trim(); // remove blanks
        Matcher varNameMatcher = VARIABLE_PATTERN.matcher(varName);
        if (!varNameMatcher.matches()) {
            throw new TemplateParserException("Invalid variable name '" + varName + "' in expression '" + expr + "'");
        }

        return varNameMatcher.group(1); // return the captured variable name
    }



    @Override
    public String getKey() {
        return "#set";
    }

}
