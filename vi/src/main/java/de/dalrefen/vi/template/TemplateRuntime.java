/*
 * Compile context for one template. It opens classpath resources, turns readers or strings into
 * nodes through a parser pool, and looks up relations for boolean expressions. It also caches
 * include nodes by name and holds the registered macro parsers. Parsers receive this object and
 * call back into parse, so nested directives are built by recursion through the pool.
 */
package de.dalrefen.vi.template;

import de.dalrefen.vi.template.parser.BooleanExpressionParser;
import de.dalrefen.vi.template.parser.MacroParser;
import de.dalrefen.vi.template.parser.ParserPool;
import de.dalrefen.vi.template.parser.node.BooleanExpressionNode;
import de.dalrefen.vi.template.parser.node.IncludeNode;
import de.dalrefen.vi.template.parser.relation.Relation;
import de.dalrefen.vi.template.parser.relation.RelationPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class TemplateRuntime implements TemplateConstants{

	private final ParserPool parserPool = new ParserPool();
	private final RelationPool relationPool = new RelationPool();
	private final BooleanExpressionParser booleanParser = new BooleanExpressionParser();
	/**
	 * IncludeParser fills this before the included source is compiled, so a repeated or cyclic
	 * include gets the existing node.
	 */
	private final Map<String, IncludeNode> resolvedIncludes = new HashMap<>();
	private final ClassLoader classLoader;

	TemplateRuntime() {
		this.classLoader = TemplateRuntime.class.getClassLoader();
	}

	/**
	 * getResourceAsStream gives null for a missing name, so building the reader then fails, and
	 * the catch reports that as ResourceNotFoundException with the cause.
	 */
	public TemplateReader loadTemplate(String templatename) throws ResourceNotFoundException {
		try{
			InputStream stream = classLoader.getResourceAsStream(templatename);
			return new TemplateReader(new InputStreamReader(stream, "UTF-8"));
		}catch(Exception e){
			throw new ResourceNotFoundException(templatename, e);
		}
	}

	public boolean isResolved(String includeName) {
		return this.resolvedIncludes.containsKey(includeName);
	}

	public void putResolvedInclude(String includeName, IncludeNode includeNode) {
		this.resolvedIncludes.put(includeName, includeNode);
	}

	public IncludeNode getResolvedInclude(String includeName) {
		return this.resolvedIncludes.get(includeName);
	}

	public BooleanExpressionNode parseAsBoolean(String template) throws TemplateException, IOException {
		return this.booleanParser.parse(new TemplateReader(new StringReader(template)), this);
	}

	/**
	 * Parses a standalone string until its end. Exactly one node is returned bare; otherwise the
	 * list is returned, and it is empty for empty input.
	 */
	public TemplateNode parse(String template) throws TemplateException, IOException {
		TemplateReader reader = new TemplateReader(new StringReader(template));
		TemplateNodeList list = new TemplateNodeList();
		while(!reader.isEOF()){
			list.add(parse(reader));
		}
		if(list.size() == 1){
			return list.get(0);
		}
		return list;
	}

	public TemplateNode parse(TemplateReader templateReader) throws TemplateException, IOException {
		return this.parserPool.parse(templateReader, this);
	}

	/**
	 * Unlike parse(String), this always returns the list, even when it holds one node.
	 */
	public TemplateNodeList compile(TemplateReader templateReader) throws TemplateException, IOException {
		TemplateNodeList compiledNodes = new TemplateNodeList();
		while(!templateReader.isEOF()){
			compiledNodes.add(parse(templateReader));
		}
		return compiledNodes;
	}

	public Relation getRelationForKey(String key) {
		return this.relationPool.getRelationForKey(key);
	}

	/**
	 * Keys must be unique across the pool, so a macro cannot replace an existing parser.
	 */
	public void addMacro(MacroParser macroParser) {
		if(this.parserPool.containsParser(macroParser.getKey())){
			throw new TemplateException("Duplicate macro with key '" + macroParser.getKey() + "'");
		}
		this.parserPool.addParser(macroParser);
	}
}
