/*
 * Final branch of an if/elseif chain, which evaluates its body unconditionally once reached. It
 * counts as related only after a preceding IfNode or ElseIfNode constructor calls setRelated. An
 * else without such a predecessor stays abandoned and fails when evaluated.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.Writer;

public class ElseNode implements RelatedTemplateNode {

	private final TemplateNodeList valueNodes;
	private boolean abandoned;

	public ElseNode(TemplateNodeList valueNodes, RelatedTemplateNode next) {
		this.valueNodes = valueNodes;
		this.abandoned = true;
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		if (abandoned) {
			throw new TemplateRenderingException("Found abandoned #else statement");
		} else {
			return valueNodes.evaluate(context);
		}
	}

	/**
	 * A null body result writes nothing.
	 */
	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		Object obj = evaluate(context);
		if (obj != null) {
			writer.write(obj.toString());
		}
	}

	public void setRelated(TemplateNode related) {
		abandoned = false;
	}

}
