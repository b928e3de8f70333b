/*
 * A single step in a chained variable access, applied to the value produced by the previous step,
 * with the rendering context used for anything the step must evaluate.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateRenderingException;

public interface VariableInvoker {

    Object invoke(Object target, TemplateContext context) throws TemplateRenderingException;
}
