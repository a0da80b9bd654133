package unnamed;

import android.text.Editable;

/**
 * Weighted text lengths (ASCII 1, other characters 2; see StringUtils) for input limits.
 */
public class TextLengthUtils {

    public static int getLength(String s) {
        return StringUtils.countLength(s);
    }

    public static int getLength(Editable s) {
        return StringUtils.countLength(s == null ? null : s.toString());
    }

    public static int calculateLength(Editable s) {
        return getLength(s);
    }

    public static int getDisplayLength(String s) {
        return StringUtils.countLength(s);
    }

    /** s cut to a weighted length of max, with "..." after it when it was cut and ellipsis is set. */
    public static String truncate(String s, int max, boolean ellipsis) {
        String cut = StringUtils.truncate(s, max);
        return ellipsis && cut != null && cut.length() < s.length() ? cut + "..." : cut;
    }
}
