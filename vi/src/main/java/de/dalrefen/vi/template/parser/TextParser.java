/*
 * Reads plain text up to the next directive or variable into a TextNode. Its key is null because
 * ParserPool uses it as the fallback parser rather than finding it by key.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateParserException;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.TextNode;

import java.io.IOException;

public class TextParser implements TemplateParser<TextNode> {

    @Override
    public TextNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateParserException, IOException {
        String text = reader.readUntilDirectiveOrVariable();
        return new TextNode(text);
    }

    @Override
    public String getKey() {
        return null;
    }

}
