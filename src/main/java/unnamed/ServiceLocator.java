package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance per service class. A service that nobody registered is made on
 * first use with its no-argument constructor.
 */
public class ServiceLocator {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public static synchronized <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("no service registered for " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }

    /** Same as get. */
    public static <T> T a(Class<T> type) {
        return get(type);
    }
}
