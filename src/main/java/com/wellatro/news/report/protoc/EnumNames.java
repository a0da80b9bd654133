package com.wellatro.news.report.protoc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The constant names of the report codes: fromPage(17) is "NavibarHomeActivity", from the Page
 * constants; fromActionMethod does the same for ActionMethod. An unknown code gives "".
 */
public final class EnumNames {

    private static Map<Integer, String> pageNames;
    private static Map<Integer, String> actionMethodNames;

    private EnumNames() {
    }

    public static synchronized String fromPage(int page) {
        if (pageNames == null) {
            pageNames = namesOf(Page.class);
        }
        String name = pageNames.get(page);
        return name == null ? "" : name;
    }

    public static synchronized String fromActionMethod(int actionMethod) {
        if (actionMethodNames == null) {
            actionMethodNames = namesOf(ActionMethod.class);
        }
        String name = actionMethodNames.get(actionMethod);
        return name == null ? "" : name;
    }

    /** Maps each int constant of the type to its name; the first name wins for shared values. */
    private static Map<Integer, String> namesOf(Class<?> constants) {
        Map<Integer, String> names = new HashMap<>();
        for (Field field : constants.getFields()) {
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    Integer value = field.getInt(null);
                    if (!names.containsKey(value)) {
                        names.put(value, field.getName());
                    }
                } catch (IllegalAccessException ignored) {
                    // Public constants are always readable.
                }
            }
        }
        return names;
    }
}
