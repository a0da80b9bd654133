package unnamed;

import android.util.Log;

/**
 * Debug log lines, written only when asked for (the flag).
 */
public class DebugUtil {
    private static final String TAG = "DebugUtil";

    public static void log(boolean enabled, String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
