package unnamed;

import android.util.Log;

/**
 * Logs a caught exception with its stack trace.
 */
public class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
