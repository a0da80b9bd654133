package unnamed;

/**
 * Leaves a trace of a user action in the log.
 */
public class ActionTracer {
    private static final String TAG = "ActionTrace";

    public static void trace(String action) {
        LogUtils.logDebug(TAG, action);
    }
}
