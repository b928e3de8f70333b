/*
 * Parses a macro definition of the form "#macro(name $a $b)" followed by a body and a closing end
 * directive. The parenthesized header is split into a directive-style name and a list of parameter
 * names. A MacroParser is registered with the runtime before the body is read. Body nodes are then
 * collected through runtime.parse until an EndNode appears, and only at that point does the
 * MacroParser receive its content list.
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
import de.dalrefen.vi.template.parser.node.MacroDefinitionNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

public class MacroDefinitionParser implements TemplateParser<MacroDefinitionNode>, TemplateConstants {

    @Override
    public String getKey() {
        return "#macro";
    }

    @Override
    public MacroDefinitionNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
        // readEmbraced returns the text with its enclosing parentheses, so the substring strips
        // the first and last character: "( foo $a $b )" becomes "foo $a $b" after trimming.
        String definition = reader.readEmbraced('(', ')');
        definition = definition.substring(1, definition.length() - 1).trim();
        reader.skipWhiteSpacesUntilEOL();

        String name = getMacroName(definition);
        List<String> parameters = getMacroParameters(definition);

        // The MacroParser is created and registered before its body is parsed, so during body
        // parsing its content node list is still null.
        MacroParser macroParser = new MacroParser(name, parameters);
        runtime.addMacro(macroParser);

        TemplateNodeList macroNodes = new TemplateNodeList();
        while ( ! reader.isEOF() ) {
            TemplateNode node = runtime.parse(reader);
            if ( node instanceof EndNode ) {
                // The body is attached only when the closing EndNode is reached; nodes parsed
                // before it are kept in order.
                macroParser.setMacroContentNodeList(macroNodes);
                
                EndNode endNode = (EndNode)node;
                // The returned node wraps only the EndNode, because the macro body is held by the
                // MacroParser.
                return new MacroDefinitionNode(endNode);
            } else {
                macroNodes.add(node);
            }
        }
        // The input ended before any EndNode was returned for this definition.
        throw new TemplateParserException("Got non closed #macro statement");
    }


    /**
     * Splits the header on single spaces and prefixes the first token with "#", so "foo $a" yields
     * "#foo", which must match DIRECTIVE_PATTERN and becomes the MacroParser key.
     */
    private String getMacroName(String macroDefString) {
        String[] nameAndParameters = macroDefString.split(" ");
        String name = "#" + nameAndParameters[0];
        Matcher matcher = DIRECTIVE_PATTERN.matcher(name);
        if ( !  matcher.matches() ) {
            throw new TemplateParserException("Invalid macro name '" + nameAndParameters[0] + "' in expression '" + macroDefString + "'");
        }
        return name;
    }


    /**
     * Each token after the name must match VARIABLE_PATTERN and loses its first character, so "foo
     * $a $b" yields ["a", "b"]. Two adjacent spaces produce an empty token that is also tested
     * against the pattern. A header with only a name yields an empty list.
     */
    private List<String> getMacroParameters(String macroDefString) {
        String[] nameAndParameters = macroDefString.split(" ");
        String[] parameters =  Arrays.copyOfRange(nameAndParameters, 1, nameAndParameters.length);
        for (int i = 0; i < parameters.length; i++) {
            Matcher variableMatcher = VARIABLE_PATTERN.matcher(parameters[i]);
            if ( ! variableMatcher.matches() ) {
                throw new TemplateParserException("Invalid parameter name '" + parameters[i] + "' in expression '" + macroDefString + "'");
            }
            parameters[i] = parameters[i].substring(1);
        }
        // Arrays.asList returns a fixed-size list backed by the array.
        return Arrays.asList(parameters);
    }


}
