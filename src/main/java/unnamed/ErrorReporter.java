package unnamed;

/**
 * Reports a handled error (a bad parameter from a page, say) to the error log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(String message) {
        LogUtils.logError(TAG, message);
    }
}
