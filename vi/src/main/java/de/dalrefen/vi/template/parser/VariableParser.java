/*
 * Parses a variable reference after ParserPool has skipped its leading marker, in either braced
 * form "{...}" or bare form. A VariableNode is built for the base name. Each following ".x" or
 * ".x(...)" wraps the current node in a VariableInvocationNode that uses a property invoker or a
 * method invoker. The outermost node is therefore the last access, so "user.address.city" becomes
 * city(address(user)).
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateConstants;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.VariableInvocationNode;
import de.dalrefen.vi.template.parser.node.VariableNode;

import java.io.IOException;
import java.io.StringReader;

public class VariableParser implements TemplateParser<TemplateNode>, TemplateConstants {

    @Override
    public TemplateNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateParserException, IOException {
        TemplateNode node = null;
        // In braced form the inner text gets its own reader, so parsing cannot run past the
        // closing brace.
        if (reader.isNextEqualTo('{')) {
            String varExpression = reader.readEmbraced('{', '}');
            varExpression = varExpression.substring(1, varExpression.length() - 1); // remove '{' and '}'
            varExpression = varExpression.trim(); // remove whitespaces
            node = parseSequencial( new TemplateReader(new StringReader(varExpression)), runtime );
        } else {
            node = parseSequencial( reader, runtime );
        }
        return node;
    }

    
    private TemplateNode parseSequencial(TemplateReader  reader, TemplateRuntime runtime) throws IOException {
        String varName = reader.readUntil(new char[]{ ' ', '.' }, false);  // read until the next blank or .-access
        TemplateNode node = new VariableNode(varName);

        while ( reader.isNextEqualTo('.')) {
            reader.skip(1);   // skip '.'
            StringBuffer invBuffer = new StringBuffer();
            // The segment name ends at the next dot, opening parenthesis or blank.
            invBuffer.append(reader.readUntil(new char[] { '.', '(', ' '}, false));
            
            VariableInvoker invoker = null;
            if ( reader.isNextEqualTo('(') ) {
                // readEmbraced keeps the parentheses, so the buffer becomes text like "get(0)",
                // which is the format VariableMethodInvoker expects.
                invBuffer.append(reader.readEmbraced('(', ')'));
                invoker = new VariableMethodInvoker(invBuffer.toString(), runtime);
            } else {
                // A segment without parentheses is treated as a public field access.
                invoker = new VariablePropertyInvoker(invBuffer.toString());
            }
            
            VariableInvocationNode invocationNode = new VariableInvocationNode(invoker);
            // The previous node becomes the target, so evaluation proceeds left to right along the
            // chain.
            invocationNode.setTargetNode(node);
            node = invocationNode;
        }

        return node;
    }
    


    @Override
    public String getKey() {
        return null;
    }

}
