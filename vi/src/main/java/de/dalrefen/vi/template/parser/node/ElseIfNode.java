/*
 * One link in an if/elseif/else chain that evaluates its own body when its condition holds and
 * otherwise hands evaluation to the next related node. Its constructor marks that next node as
 * related. It waits for its own predecessor to call setRelated, and until then it is abandoned and
 * evaluation fails.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.Writer;

public class ElseIfNode implements RelatedTemplateNode {

	private final BooleanExpressionNode elseifStatement;
	private final TemplateNodeList valueNodes;
	private final TemplateNode next;
	/**
	 * Starts true and is cleared only by setRelated, which a preceding IfNode or ElseIfNode calls
	 * from its constructor.
	 */
	private boolean abandoned;

	public ElseIfNode(BooleanExpressionNode elseIfStatement, TemplateNodeList valueNodes, RelatedTemplateNode next) {
		this.elseifStatement = elseIfStatement;
		this.valueNodes = valueNodes;
		this.next = next;
		this.abandoned = true;
		next.setRelated(this);
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		if (abandoned) {
			throw new TemplateRenderingException("Found abandoned #elseif statement");
		} else if (elseifStatement.evaluate(context)) {
			return valueNodes.evaluate(context);
		} else {
			return next.evaluate(context);
		}
	}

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
