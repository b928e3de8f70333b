/*
 * Node that a preceding opener can mark as linked to it.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateNode;

public interface RelatedTemplateNode extends TemplateNode {

	void setRelated(TemplateNode related);

}
