/*
 * Implements the method-call step of a variable chain such as ".get(0, $k)". The constructor
 * separates the method name from its argument text and parses each argument into a node once. Each
 * invoke call evaluates those arguments against the context, uses MethodFinder to search the
 * target's runtime class for a matching public method, and calls that method reflectively. A null
 * target returns null without evaluating the arguments, so a chain over a null value yields null.
 */
package de.dalrefen.vi.template.parser;

import de.dalrefen.vi.template.TemplateConstants;
import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateRenderingException;
import de.dalrefen.vi.template.TemplateRuntime;
import de.dalrefen.vii.common.StringUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class VariableMethodInvoker implements VariableInvoker, TemplateConstants {

    private static final Log LOG = LogFactory.getLog(VariableMethodInvoker.class);

    private final String methodName;

    private final List<TemplateNode> paramNodes;


    public VariableMethodInvoker(String invocationString, TemplateRuntime runtime) throws TemplateException, IOException {
        super();
        // The string must contain "(" and end with ")", as VariableParser builds it. For "get(0,
        // $k)" the name is "get" and the argument text is "0, $k", while "size()" gives empty
        // argument text and no nodes.
        int lBrace = invocationString.indexOf('(');
        this.methodName = invocationString.substring(0, lBrace);
        this.paramNodes = new ArrayList<TemplateNode>();

        String wholeParamExpr = invocationString.substring(lBrace + 1, invocationString.length() - 1);
        // Whitespace is not trimmed here, so "( )" yields one argument expression consisting of a
        // blank.
        if (wholeParamExpr.length() > 0) {
            String[] paramExpressions = StringUtil.splitRegardingBraces(wholeParamExpr, ',');
            for (String paramExpression : paramExpressions) {
                TemplateNode paramNode = runtime.parse(paramExpression);
                paramNodes.add(paramNode);
            }
        }
    }


    @Override
    public Object invoke(Object target, TemplateContext context) throws TemplateRenderingException {
        if (target == null) {
            if ( LOG.isTraceEnabled() ) {
                LOG.trace("Target is null, skip invoking method " + methodName);
            }
            return null;
        }

        List<Object> params = new ArrayList<Object>();
        List<Class<?>> paramClasses = new ArrayList<Class<?>>();
        for (TemplateNode paramNode : paramNodes) {
            // Arguments are evaluated again on every invocation and in the order they were
            // written.
            Object param = paramNode.evaluate(context);
            params.add(param);

            // A null argument has no class, and MethodFinder treats a null class as compatible
            // with any parameter type.
            Class<?> paramClass = null;
            if ( param != null ) {
                paramClass = param.getClass();
            }
            paramClasses.add(paramClass);
        }

        Class<?>[] paramClassArray = paramClasses.toArray(new Class<?>[paramClasses.size()]);
        // The search uses the runtime class of the target, so the methods available depend on the
        // actual object rather than on any declared type.
        MethodFinder mf = new MethodFinder( target.getClass(), methodName, paramClassArray );
        if ( ! mf.isMethodFound() ) {
            throw new TemplateRenderingException(
                    "Cannot find method '" + methodName + "' on " + target.getClass() + " for parameter classes "
                            + Arrays.toString(paramClassArray));
        }

        try {
            Method m = mf.getMethod();
            return m.invoke(target, params.toArray());
        } catch (InvocationTargetException e) {
            throw new TemplateRenderingException("Cannot invoke method '" + methodName + "' on " + target.getClass()
                    + " with params " + Arrays.toString(params.toArray()) + ", cause: " + e.getCause().getMessage(), e.getCause());
        } catch (Exception e) {
            throw new TemplateRenderingException("Cannot access method '" + methodName + "' on " + target.getClass()
                    + " with params " + Arrays.toString(params.toArray()), e);
        }
    }

}
