package unnamed;

/**
 * Text length as shown: a wide (Chinese) character counts 2, any other 1.
 */
public final class TextLengthUtil {

    private TextLengthUtil() {
    }

    public static int getLength(CharSequence s) {
        return s == null ? 0 : StringUtil.getDisplayLength(s.toString());
    }

    /** Length in Chinese characters: two narrow characters count as one, rounded up. */
    public static int countChars(CharSequence s) {
        return (getLength(s) + 1) / 2;
    }
}
