package app.util;

import java.lang.reflect.Method;

/**
 * Reflection calls for TouchCompat: a method by name and arguments, a static field by class name.
 */
public class ReflectUtils {

    public Object invokeMethod(Object target, String name, Object[] args) throws Exception {
        // Only public methods, inherited ones included, are searched. The first one that matches
        // the name and argument count is called; argument types are not compared.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                // An exception thrown by the called method comes back wrapped in an
                // InvocationTargetException.
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Null when the call fails. */
    public Object invokeMethodWithTypes(Object target, String name, Class<?>[] types, Object[] args) {
        try {
            // The parameter types must match exactly. Any failure, including one thrown by the
            // method itself, gives null, the same as a method that returns null.
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }

    public Object getStaticField(String className, String name) throws Exception {
        // Only a public field is found; the null target reads it as a static field.
        return Class.forName(className).getField(name).get(null);
    }
}
