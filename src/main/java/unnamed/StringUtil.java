package unnamed;

/**
 * Null-safe string checks and comparisons.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Empty or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** Equal, with two nulls counting as equal. */
    public static boolean equals(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** Two ids name the same item: both non-empty and equal. */
    public static boolean isSameId(String a, String b) {
        return !isEmpty(a) && a.equals(b);
    }

    /** Display width: a CJK or other wide character counts 2, others 1. */
    public static int getDisplayLength(String s) {
        if (s == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            len += s.charAt(i) > 0xff ? 2 : 1;
        }
        return len;
    }

    /** Cuts s to at most max display width, with "..." when cut and ellipsis is set. */
    public static String truncate(String s, int max, boolean ellipsis) {
        if (s == null || getDisplayLength(s) <= max) {
            return s;
        }
        int limit = ellipsis ? max - 3 : max;
        int len = 0;
        int i = 0;
        while (i < s.length()) {
            int w = s.charAt(i) > 0xff ? 2 : 1;
            if (len + w > limit) {
                break;
            }
            len += w;
            i++;
        }
        return ellipsis ? s.substring(0, i) + "..." : s.substring(0, i);
    }
}
