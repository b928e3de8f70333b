/*
 * Handles the ## comment directive by discarding the rest of the current line, its newline
 * included, and yielding a CommentNode.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateParser;
import de.dalrefen.vi.template.TemplateReader;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vi.template.parser.node.CommentNode;

import java.io.IOException;

public class CommentParser implements TemplateParser<CommentNode>{

	public String getKey() {
		return "##";
	}

	public CommentNode parse(TemplateReader reader, TemplateRuntime runtime) throws TemplateException, IOException {
		// The read is inclusive, so the text that follows starts on the next line.
		reader.readUntilEOL();
		return new CommentNode();
	}

}
