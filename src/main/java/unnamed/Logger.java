/*
 * Static logcat wrappers that all funnel into one private print, which drops any line whose
 * priority is below the shared level (debug by default). Most public names differ only in the
 * priority and tag they pass. The throwable variants append a stack trace, and check logs instead
 * of throwing. createLogger builds an instance holding a tag and level of its own.
 */
package unnamed;

import android.util.Log;

/**
 * Log calls used across the modules; lines below the current level are dropped. An instance
 * (createLogger) logs under a fixed tag and level.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Wellatro";
    /**
     * Shared by every static call. With Log.DEBUG (3), verbose lines (2) are dropped, and debug
     * through error pass.
     */
    private static int logLevel = Log.DEBUG;

    private final String tag;
    private final int level;

    private Logger(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public static Logger createLogger(String tag, int level) {
        return new Logger(tag, level);
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static int getLevel() {
        return logLevel;
    }

    public static boolean isLoggable(String tag, int level) {
        return level >= logLevel;
    }

    /**
     * Uses Log.println so one method serves every priority. msg passes through String.valueOf, so
     * a null message prints as "null".
     */
    private static void print(int priority, String tag, String msg) {
        if (priority >= logLevel) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void logVerbose(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void logError(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void a(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void b(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    /** Logs the calling method's name. */
    public static void d() {
        // Frame 0 is this method and frame 1 its caller, whose class name becomes the tag and
        // whose method name becomes the message. The length check skips logging when the VM
        // returns too few frames.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 1) {
            print(Log.DEBUG, trace[1].getClassName(), trace[1].getMethodName());
        }
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, boolean report) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(t));
    }

    public static void logException(Throwable t) {
        print(Log.ERROR, DEFAULT_TAG, Log.getStackTraceString(t));
    }

    public static void printStackTrace(Throwable t) {
        logException(t);
    }

    /**
     * The string is formatted before the level check, so the formatting cost is paid even when the
     * line is dropped.
     */
    public static void logFormat(String tag, String format, Object... args) {
        print(Log.DEBUG, tag, String.format(format, args));
    }

    /** Logs a failed check; the caller goes on. */
    public static void check(boolean condition, String msg) {
        // Only a false condition logs, at error level under the default tag, and nothing is
        // thrown.
        if (!condition) {
            print(Log.ERROR, DEFAULT_TAG, msg);
        }
    }

    public static void assertTrue(boolean condition, String msg) {
        check(condition, msg);
    }
}
