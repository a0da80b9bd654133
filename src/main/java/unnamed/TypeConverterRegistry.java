/*
 * Caches one instance per parser class in a process-wide singleton, made through the class's
 * no-argument constructor on its first request. getParser is the same lookup under another name.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance of each value parser class that the chameleon parsers' setters take, made on first
 * use.
 */
public class TypeConverterRegistry {
    private static final TypeConverterRegistry instance = new TypeConverterRegistry();

    private final Map<Class<?>, Object> converters = new ConcurrentHashMap<>();

    public static TypeConverterRegistry getInstance() {
        return instance;
    }

    public Object getConverter(Class<?> type) {
        Object converter = converters.get(type);
        if (converter == null) {
            try {
                // This needs an accessible no-argument constructor. A failure is rethrown as
                // IllegalArgumentException naming the class, and nothing is cached.
                converter = type.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("no value parser " + type.getName(), e);
            }
            converters.put(type, converter);
        }
        return converter;
    }

    public Object getParser(Class<?> type) {
        return getConverter(type);
    }
}
