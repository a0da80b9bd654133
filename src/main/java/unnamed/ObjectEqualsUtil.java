package unnamed;

/**
 * Null-safe equality: two nulls are equal, a null never equals a non-null.
 */
public class ObjectEqualsUtil {

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(Object a, Object b) {
        return isEqual(a, b);
    }
}
