/*
 * The app's own log. Every logging method picks a priority and goes through one private print,
 * which sends the line to logcat while logcat output is on. It also appends the line to a file in
 * the temp folder while file logging is on. Three volatile switches, settable from any thread,
 * decide this; debugMode is only stored and read here. The file path comes from getLogFile, which
 * LogUploader also uses to find the file.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's log: lines go to logcat while logcat output is on, and are also appended to a log file
 * in the temp (cache) folder while file logging is on. Debug mode turns on the debug-only screens
 * and checks.
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "Wellatro";
    private static final String LOG_FILE = "wellatro_log.txt";

    /**
     * Volatile, so a switch flipped on one thread is seen by logging on other threads without
     * locking.
     */
    private static volatile boolean debugMode = false;
    private static volatile boolean logcatEnabled = true;
    private static volatile boolean fileLogEnabled = false;

    public static boolean isDebug() {
        return debugMode;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isDebugEnabled() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isLogcatEnabled() {
        return logcatEnabled;
    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    public static boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public static void setFileLogEnabled(boolean enabled) {
        fileLogEnabled = enabled;
    }

    /**
     * The two outputs are independent: with both switches off nothing is written, and with both on
     * the line goes to each. A null tag falls back to the default tag for logcat only; the file
     * line uses the tag as given.
     */
    private static void print(int priority, String tag, String msg) {
        String line = String.valueOf(msg);
        if (logcatEnabled) {
            Log.println(priority, tag == null ? DEFAULT_TAG : tag, line);
        }
        if (fileLogEnabled) {
            writeToFile(tag + ": " + line);
        }
    }

    public static File getLogFile() {
        // Falls back to the working directory when java.io.tmpdir is unset. The File is rebuilt on
        // each call, so the path follows the property's current value.
        return new File(System.getProperty("java.io.tmpdir", "."), LOG_FILE);
    }

    /**
     * Synchronized so lines from concurrent threads do not interleave in the file. Each call opens
     * the file in append mode, writes one line prefixed with the epoch-millisecond time, and
     * closes it.
     */
    private static synchronized void writeToFile(String line) {
        try (FileWriter writer = new FileWriter(getLogFile(), true)) {
            writer.write(System.currentTimeMillis() + " " + line + '\n');
        } catch (IOException ignored) {
            // logging must never break the caller
        }
    }

    public static void verbose(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(String tag, String msg, boolean info) {
        // The flag picks info over debug priority; e.g. log(tag, msg, true) prints at Log.INFO.
        print(info ? Log.INFO : Log.DEBUG, tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(t));
    }

    public static void log(Throwable t) {
        logException(t);
    }

    public static void print(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void r(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void f(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, boolean report) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(Throwable t) {
        logException(t);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        print(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(t));
    }

    public static void error(Throwable t) {
        logException(t);
    }

    public static void logError(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void logError(Throwable t) {
        logException(t);
    }

    /**
     * Every single-argument throwable overload ends here, logging the full stack trace at error
     * level under the default tag.
     */
    public static void logException(Throwable t) {
        print(Log.ERROR, DEFAULT_TAG, Log.getStackTraceString(t));
    }

    public static void printStackTrace(Throwable t) {
        logException(t);
    }

    public static void n(Throwable t) {
        logException(t);
    }
}
