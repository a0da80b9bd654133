package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks a book file before an open failure is reported: only a readable, non-empty file can be
 * blamed on the layout (a missing or empty file is a download problem).
 */
public class BookFileChecker {

    public static boolean isValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    public static boolean check(String path) {
        return isValid(path);
    }

    public static boolean needsCheck(String path) {
        return isValid(path);
    }

    public static boolean needsReport(String path) {
        return isValid(path);
    }
}
