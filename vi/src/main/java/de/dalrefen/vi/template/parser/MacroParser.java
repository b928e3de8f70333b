/*
 * Parses a call to one user-defined macro into a MacroNode that refers back to this parser.
 * MacroDefinitionParser creates each instance with the macro name and parameter names and sets the
 * body once the definition's end directive has been read. A call must supply exactly as many
 * comma-separated argument expressions as there are parameter names, and each argument is parsed
 * into its own node.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateConstants;
import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.MacroNode;
import de.dalrefen.vii.common.StringUtil;

import java.io.IOException;
import java.util.List;

public class MacroParser implements TemplateParser<MacroNode>, TemplateConstants {

    private final String macroName;
    private final List<String> parameterNames;
    /**
     * Null until setMacroContentNodeList is called.
     */
    private TemplateNodeList macroContent;

    public MacroParser(String name, List<String> parameters) {
        this.macroName = name;
        this.parameterNames = parameters;
    }

    
    /**
     * Package-private so that only the defining parser in this package sets the body.
     */
    void setMacroContentNodeList(TemplateNodeList content) {
        this.macroContent = content;
    }

    
    @Override
    public String getKey() {
        // The key includes the leading "#", matching how ParserPool looks up directive names.
        return macroName;
    }

    
    public List<String> getParameterNames() {
        return parameterNames;
    }

    
    public TemplateNodeList getContentNodeList() {
        return macroContent;
    }


    @Override
    public MacroNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
        String embracedText = reader.readEmbraced('(', ')');
        // Strips the surrounding parentheses and trims, so "( $x, 2 )" becomes "$x, 2".
        embracedText = embracedText.substring(1, embracedText.length() - 1).trim();
        TemplateNodeList parameterNodes = parseParameters(runtime, embracedText);
        return new MacroNode(this, parameterNodes);
    }



    /**
     * Empty or whitespace-only text means zero arguments. Otherwise the text is split at commas by
     * StringUtil.splitRegardingBraces. For a macro with parameters [a, b], "$x, 2" passes with two
     * expressions, while "" fails with "expects 2 parameters, but got 0". The nodes keep the
     * call's argument order.
     */
    private TemplateNodeList parseParameters(TemplateRuntime runtime, String embracedText) throws IOException {
        String[] parameterExpressions = new String[0];
        if ( ! embracedText.trim().isEmpty() ) {
            parameterExpressions = StringUtil.splitRegardingBraces(embracedText, ',');
        }
        if ( parameterExpressions.length != parameterNames.size() ) {
            throw new TemplateParserException("Macro '" + macroName + "' expects " + parameterNames.size() + " parameters, but got " + parameterExpressions.length);
        }
        TemplateNodeList parameterNodes = new TemplateNodeList();
        for (String parameterExpression : parameterExpressions) {
            parameterNodes.add(runtime.parse(parameterExpression));
        }
        return parameterNodes;
    }


}
