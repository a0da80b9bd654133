/*
 * Static wrappers over android.util.Log. The upper-case methods take the caller's tag, and most
 * lower-case ones use the fixed TAG. Most methods pass the message through String.valueOf, so a
 * null message logs as "null". time keeps the previous call's time in shared static state.
 */
package com.torbedor.iReader.tools;

import android.os.SystemClock;
import android.util.Log;

/**
 * The reader's log helper: tagged lines go to logcat.
 */
public class LOG {
    private static final String TAG = "iReader";
    private static long sLastTime;

    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void V(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    /** Logs the time since the previous call, for timing start-up steps. */
    public static void time(String step) {
        long now = SystemClock.elapsedRealtime();
        // The first call logs +0ms because sLastTime starts at 0. Calls at 1000 and 1250 ms of
        // uptime log +0ms and then +250ms.
        Log.d(TAG, step + " +" + (sLastTime == 0 ? 0 : now - sLastTime) + "ms");
        sLastTime = now;
    }
}
