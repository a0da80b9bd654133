package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on hidden platform classes and on classes of plugins (through their class loader).
 */
public class ReflectionHelper {

    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    /** Calls a static method of a plugin class; parameterTypes null means none. */
    public static Object invokeStaticMethod(ClassLoader loader, String className, String methodName,
                                            Class<?>[] parameterTypes, Object... args) throws Exception {
        Method method = Class.forName(className, true, loader).getDeclaredMethod(methodName,
                parameterTypes == null ? new Class<?>[0] : parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static Object invokeStatic(ClassLoader loader, String className, String methodName,
                                      Class<?>[] parameterTypes, Object... args) throws Exception {
        return invokeStaticMethod(loader, className, methodName, parameterTypes, args);
    }

    public static Object invokeMethod(ClassLoader loader, String className, String methodName,
                                      Class<?>[] parameterTypes, Object... args) throws Exception {
        return invokeStaticMethod(loader, className, methodName, parameterTypes, args);
    }

    /** Like the class-loader version, with the app's loader; null when anything fails. */
    public static Object invokeStaticMethod(String className, String methodName,
                                            Class<?>[] parameterTypes, Object... args) {
        try {
            return invokeStaticMethod(ReflectionHelper.class.getClassLoader(), className, methodName,
                    parameterTypes, args);
        } catch (Exception e) {
            return null;
        }
    }

    private static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The field's value, looked up in the object's class and its superclasses; null when anything fails. */
    public static Object getFieldValue(Object target, String fieldName) {
        try {
            return findField(target.getClass(), fieldName).get(target);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setField(Object target, String fieldName, Object value) throws Exception {
        findField(target.getClass(), fieldName).set(target, value);
    }
}
