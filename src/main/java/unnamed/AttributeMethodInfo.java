package unnamed;

import java.lang.reflect.Method;

/**
 * A parser's attribute setter or data binder, and the value parser type its third parameter takes.
 */
public class AttributeMethodInfo {
    public final Method method;
    public final Class<?> valueType;

    public AttributeMethodInfo(Method method, Class<?> valueType) {
        this.method = method;
        this.valueType = valueType;
    }
}
