package com.torbedor.iReader.tools;

/**
 * Text helpers.
 */
public class StringUtils {

    /** Null, empty or only whitespace. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
