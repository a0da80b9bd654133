/*
 * Logcat wrappers gated by one shared, settable level. Each call prints only when the level is at
 * or below the call's priority, except logError, which always prints. The short names v, d, debug
 * and info forward to the full-named methods.
 */
package unnamed;

import android.util.Log;

/**
 * App-wide log calls; lines below the current level are dropped.
 */
public class LogUtils {

    private static int logLevel = Log.DEBUG;

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * Takes a Log priority constant. For example, Log.WARN drops verbose, debug and info lines,
     * while warnings and errors still print.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Only the priority is compared; the tag does not affect the answer.
     */
    public static boolean isLoggable(String tag, int level) {
        return level >= logLevel;
    }

    public static void logVerbose(String tag, String msg) {
        if (logLevel <= Log.VERBOSE) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logWarn(String tag, String msg) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        logVerbose(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }
}
