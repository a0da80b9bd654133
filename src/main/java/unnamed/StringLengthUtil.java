package unnamed;

/**
 * Display length of text: a wide (Chinese) character counts 2, any other 1.
 */
public final class StringLengthUtil {

    private StringLengthUtil() {
    }

    public static int getDisplayLength(CharSequence s) {
        return TextLengthUtil.getLength(s);
    }
}
