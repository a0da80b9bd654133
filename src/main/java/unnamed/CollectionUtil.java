/*
 * Null-safe emptiness check: a null collection counts as empty, so callers need no separate null
 * test.
 */
package unnamed;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
