package unnamed;

import android.util.Log;

/**
 * Text of errors for reports.
 */
public class ErrorUtil {

    /** The error and its stack trace as text; empty for null. */
    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
