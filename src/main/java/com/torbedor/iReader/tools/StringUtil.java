package com.torbedor.iReader.tools;

import java.util.Locale;

/**
 * String checks and formats used across the reader.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyNull(CharSequence str) {
        return isEmpty(str) || "null".contentEquals(str);
    }

    public static boolean isEmptyOrNull(CharSequence str) {
        return isEmptyNull(str);
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return isEmpty(str);
    }

    /** True when str is null or only white space. */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isBookshelfUrl(String url) {
        return url != null && url.toLowerCase(Locale.US).contains("bookshelf");
    }

    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    /** part of whole in percent, one decimal ("40.0"); "0.0" when whole is not positive. */
    public static String percentOf(int part, int whole) {
        float percent = whole <= 0 ? 0f : Math.max(0, Math.min(part, whole)) * 100f / whole;
        return String.format(Locale.US, "%.1f", percent);
    }
}
