/*
 * Stands for an included resource whose parsed nodes are supplied after construction through
 * setContent. Evaluating it evaluates those nodes against the caller's context and returns their
 * result, with debug logging before and after the work.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IncludeNode implements TemplateNode {

	private static final Log LOG = LogFactory.getLog(IncludeNode.class);

	private final String resourceName;
	private TemplateNodeList contentNodes;

	public IncludeNode(String resourceName) {
		this.resourceName = resourceName;
	}

	/**
	 * Must be called before evaluate, which dereferences the content list without a null check.
	 */
	public void setContent(TemplateNodeList content) {
		contentNodes = content;
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Start including resource " + resourceName);
		}
		Object object = contentNodes.evaluate(context);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Finished including resource " + resourceName);
		}
		return object;
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		Object eval = evaluate(context);
		// Nothing is written when the included content evaluates to null.
		if (eval != null) {
			writer.write(eval.toString());
		}
	}

}
