/*
 * Chooses the parser for the next piece of template input: a directive, a variable reference or
 * plain text. Directive parsers are kept in a map keyed by their getKey value, which is preloaded
 * with the built-in directives. Further parsers, such as MacroParser instances keyed by macro
 * name, can be added through addParser. Variable and text parsers are created fresh for each call
 * and are never looked up by key.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateConstants;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.TextNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParserPool implements TemplateConstants {

    private static final Log LOG = LogFactory.getLog(ParserPool.class);

    /**
     * Keys include the leading "#", as in "#set" or "#while".
     */
    private final Map<String, TemplateParser<?>> parsers;


    public ParserPool() {
        super();
        parsers = new HashMap<String, TemplateParser<?>>();
        addParser(new CommentParser());
        addParser(new ElseIfParser());
        addParser(new ElseParser());
        addParser(new EndParser());
        addParser(new ForEachParser());
        addParser(new IfParser());
        addParser(new IncludeParser());
        addParser(new MacroDefinitionParser());
        addParser(new SetParser());
        addParser(new WhileParser());
    }

    
    /**
     * Registering a second parser under an existing key replaces the first, and the replaced
     * parser is returned, or null if there was none.
     */
    public final TemplateParser<?> addParser(TemplateParser<?> parser) {
        if ( LOG.isTraceEnabled()) {
            LOG.trace("Add parser for key " + parser.getKey());
        }
    
        return parsers.put(parser.getKey(), parser);
    }
    
    public boolean containsParser(String parserKey) {
    	return parsers.containsKey(parserKey);
    }
    

    /**
     * An unrecognized directive name becomes a TextNode holding just the name. Anything after it,
     * such as "(...)", is left in the reader and is handled by the next parse call. For a
     * variable, one character is skipped before VariableParser reads the variable.
     */
    public TemplateNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateParserException, IOException {
        TemplateParser<?> parser = null;
        if ( reader.isDirective() ) {
            String name = readDirectiveName(reader);
            parser = parsers.get(name);
            if ( parser == null ) {
                if ( LOG.isDebugEnabled()) {
                    LOG.debug("No parser found for key " + name + ", interpret it as text");
                }
                return new TextNode(name);
            }
        } else if  ( reader.isVariable() ) {
            reader.skip(1);
            parser = new VariableParser();
        } else {
            parser = new TextParser();
        }

        return parser.parse(reader, runtime);
    }


    private String readDirectiveName(TemplateReader reader) throws IOException {
        // The name ends at the first parenthesis, whitespace character or double quote, so
        // "#if($x)" yields the text used for the "#if" lookup.
        return reader.readUntil(new char[] { '(', ' ', '\n', '\r', '\t', '"' }, false);
    }

}
