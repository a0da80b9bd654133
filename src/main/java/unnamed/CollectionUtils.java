/*
 * The same null-or-empty check as CollectionUtil, but without a private constructor.
 */
package unnamed;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
