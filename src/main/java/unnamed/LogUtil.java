/*
 * Level-gated wrappers over android.util.Log. Debug and info lines print only while the stored
 * level is at or below their priority, and e always prints. log and logEvent forward to debug and
 * info.
 */
package unnamed;

import android.util.Log;

public class LogUtil {

    private static int level = Log.DEBUG;

    public static int getLevel() {
        return level;
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logEvent(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
