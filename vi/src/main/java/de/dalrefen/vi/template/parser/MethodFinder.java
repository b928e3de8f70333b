/*
 * Resolves a public reflective Method by name and by the runtime classes of the intended
 * arguments, computing the result when it is first queried. For a non-public class it searches a
 * public ancestor type instead: first the superclass chain, then the first interface. Argument
 * matching treats a null class as compatible with any parameter, and it accepts a wrapper class
 * for the matching primitive parameter.
 */
package de.dalrefen.vi.template.parser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

class MethodFinder {

    private final Class<?> declaringClass;
    private final String name;
    private final Class<?>[] paramClasses;

    private final boolean initialized;
    private Method theFoundMethod;


    public MethodFinder(Class<?> declaringClass, String name, Class<?>[] paramClasses) {
        super();
        this.declaringClass = declaringClass;
        this.name = name;
        // A null parameter array is treated as a call with no arguments.
        this.paramClasses = paramClasses == null ? new Class<?>[0] :paramClasses;

        initialized = false;
        theFoundMethod = null;
    }


    public Method getMethod() {
        if ( ! initialized ) {
            initialize();
        }
        return theFoundMethod;
    }


    public boolean isMethodFound() {
        if ( ! initialized ) {
            initialize();
        }
        return theFoundMethod != null;
    }


    private void initialize() {
        theFoundMethod = findMethod(declaringClass, name, paramClasses);
    }


    /**
     * A public class is searched directly through getMethods. Otherwise the search recurses into
     * the superclass and then into the first interface only, and a null class ends the recursion.
     * For example, for a non-public class implementing an interface that declares size(), the
     * search of Object finds nothing, and the interface is then searched.
     */
    private Method findMethod(Class<?> dClass, String mName, Class<?>[] mpClasses) {
        if ( dClass == null ) {
            return null;
        }
        Method result = null;
        if ( Modifier.isPublic(dClass.getModifiers())) {
            result = findMethodMatchingParameters(dClass, mName, mpClasses);
        } else {
            result = findMethod(dClass.getSuperclass(), mName, mpClasses);
            if (result == null && dClass.getInterfaces().length > 0 ) {
                result = findMethod(dClass.getInterfaces()[0], mName, mpClasses);
            }
        }
        return result;
    }



    /**
     * Returns the first compatible method in the order given by getMethods, so among several
     * compatible overloads the choice depends on that order.
     */
    private Method findMethodMatchingParameters(Class<?> dClass, String mName, Class<?>[] mpClasses) {
        for (Method method : dClass.getMethods()) {
            if ( method.getName().equals(mName) && canAssignMethodParameters(mpClasses, method) ) {
                return method;
            }
        }
        return null;
    }


    /**
     * The counts must be equal. An argument passes when its class is null, when the parameter type
     * is assignable from it, or when the parameter is primitive and the argument is its exact
     * wrapper. For example, an int parameter with an Integer argument is accepted, but a long
     * parameter with an Integer argument is rejected because no widening is applied.
     */
    private boolean canAssignMethodParameters(Class<?>[] mpClassesToAssign, Method method) {
        Class<?>[] mpClasses = method.getParameterTypes();
        if ( mpClasses.length != mpClassesToAssign.length) {
            return false;
        }

        for (int i = 0; i < mpClasses.length; i++) {
            if ( mpClassesToAssign[i] != null &&
                    (  !mpClasses[i].isPrimitive() ||  !canConvertPrimitive(mpClasses[i], mpClassesToAssign[i]) )
                    && !mpClasses[i].isAssignableFrom(mpClassesToAssign[i])   )
            {
                return  false;
            }
        }
        return true;
    }


    /**
     * Requires the exact wrapper class; any other pairing, and any non-primitive first argument,
     * gives false.
     */
    private boolean canConvertPrimitive(Class<?> primitive, Class<?> candidate) {
        if ( primitive.equals(boolean.class) ) {
            return candidate.equals(Boolean.class);
        } else if ( primitive.equals(char.class) ) {
            return candidate.equals(Character.class);
        } else if  ( primitive.equals(byte.class) ) {
            return candidate.equals(Byte.class);
        } else if  ( primitive.equals(short.class) ) {
            return candidate.equals(Short.class);
        } else if  ( primitive.equals(int.class) ) {
            return candidate.equals(Integer.class);
        } else if  ( primitive.equals(long.class) ) {
            return candidate.equals(Long.class);
        } else if  ( primitive.equals(float.class) ) {
            return candidate.equals(Float.class);
        } else if  ( primitive.equals(double.class) ) {
            return candidate.equals(Double.class);
        }

        return false;
    }

}
