package unnamed;

import android.util.Log;

/**
 * Logs a caught error with its stack trace, so it is seen without stopping the caller.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        log(e);
    }
}
