/*
 * Implements the property step of a variable chain by reading a public field, including an
 * inherited public one, through Class.getField on the target's runtime class. No getter method is
 * used. A null target returns null.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class VariablePropertyInvoker implements VariableInvoker {

    private static final Log LOG = LogFactory.getLog(VariablePropertyInvoker.class);

    private final String propertyName;


    public VariablePropertyInvoker(String propertyName) {
        super();
        this.propertyName = propertyName;
    }


    @Override
    public Object invoke(Object target, TemplateContext context) throws TemplateRenderingException {
        if (target == null) {
            if (LOG.isTraceEnabled()) {
                LOG.trace("Target is null, skip invoking property " + propertyName);
            }
            return null;
        }

        try {
            // getField throws NoSuchFieldException for a missing or non-public field, and any
            // failure here is wrapped into a TemplateRenderingException. The field is looked up
            // again on every invocation.
            Field field = target.getClass().getField(propertyName);
            return field.get(target);
        } catch (Exception e) {
            throw new TemplateRenderingException("Cannot invoke property '" + propertyName + "' on class " + target.getClass(), e);
        }
    }

}
