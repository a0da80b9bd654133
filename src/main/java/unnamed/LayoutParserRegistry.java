/*
 * Finds a class's annotated three-parameter public methods by reflection once, then serves them
 * from a per-class cache, keyed by attribute name, with each method's third parameter type stored
 * beside it. Setters and data binders are scanned and cached separately, and callers share the one
 * instance from getInstance.
 */
package unnamed;

import com.wellatro.chameleon.annotation.BindingData;
import com.wellatro.chameleon.annotation.SetAttribute;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The attribute setters (@SetAttribute, by attribute name) and the data binder (@BindingData, under
 * "") of each chameleon view or layout params parser class, read once per class.
 */
public class LayoutParserRegistry {
    private static final LayoutParserRegistry instance = new LayoutParserRegistry();

    /**
     * A class is scanned only when it has no entry here yet; the binding cache below works the
     * same way.
     */
    private final Map<Class<?>, Map<String, AttributeMethodInfo>> attributeMethods = new ConcurrentHashMap<>();
    private final Map<Class<?>, Map<String, AttributeMethodInfo>> bindingMethods = new ConcurrentHashMap<>();

    public static LayoutParserRegistry getInstance() {
        return instance;
    }

    public Map<String, AttributeMethodInfo> getAttributeMethods(Class<?> parserClass) {
        Map<String, AttributeMethodInfo> methods = attributeMethods.get(parserClass);
        if (methods == null) {
            methods = new HashMap<>();
            // getMethods returns inherited public methods too, so annotated methods declared in
            // superclasses are found as well.
            for (Method method : parserClass.getMethods()) {
                SetAttribute attribute = method.getAnnotation(SetAttribute.class);
                // Only methods with exactly three parameters count. If two methods carry the same
                // attribute name, the one seen later in getMethods order wins, and that order is
                // unspecified.
                if (attribute != null && method.getParameterTypes().length == 3) {
                    methods.put(attribute.value(), new AttributeMethodInfo(method, method.getParameterTypes()[2]));
                }
            }
            // Even an empty map is stored, so a class without setters is not scanned again.
            attributeMethods.put(parserClass, methods);
        }
        return methods;
    }

    public Map<String, AttributeMethodInfo> getBindingMethods(Class<?> parserClass) {
        Map<String, AttributeMethodInfo> methods = bindingMethods.get(parserClass);
        if (methods == null) {
            methods = new HashMap<>();
            for (Method method : parserClass.getMethods()) {
                if (method.getAnnotation(BindingData.class) != null && method.getParameterTypes().length == 3) {
                    // Every @BindingData method goes under the same key "", so at most one
                    // survives per class, and which one depends on getMethods order.
                    methods.put("", new AttributeMethodInfo(method, method.getParameterTypes()[2]));
                }
            }
            bindingMethods.put(parserClass, methods);
        }
        return methods;
    }
}
