package unnamed;

/**
 * Emptiness check of a text: null or no characters.
 */
public class ObjectUtil {

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
