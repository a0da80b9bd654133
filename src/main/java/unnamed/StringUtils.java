package unnamed;

import android.text.TextUtils;

/**
 * String checks and weighted lengths as Weibo counts them: an ASCII character counts 1, any other
 * (Chinese) character 2, so 140 Chinese characters make 280.
 */
public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static int countLength(String s) {
        int length = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                length += s.charAt(i) < 128 ? 1 : 2;
            }
        }
        return length;
    }

    public static int getWeightedLength(String s) {
        return countLength(s);
    }

    public static int getDisplayLength(String s) {
        return countLength(s);
    }

    /** The longest start of s whose weighted length is at most max. */
    public static String truncate(String s, int max) {
        if (s == null) {
            return null;
        }
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) < 128 ? 1 : 2;
            if (length > max) {
                return s.substring(0, i);
            }
        }
        return s;
    }
}
