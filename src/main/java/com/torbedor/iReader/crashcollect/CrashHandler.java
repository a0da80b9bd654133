package com.torbedor.iReader.crashcollect;

import android.os.HandlerThread;

import com.torbedor.iReader.tools.LOG;

/**
 * The reader's crash handling: errors the code reports itself (logged, not thrown), and threads
 * whose uncaught errors must not take the app down (e.g. the event collection thread).
 */
public class CrashHandler {
    private static final CrashHandler sInstance = new CrashHandler();

    public static CrashHandler getInstance() {
        return sInstance;
    }

    /** Reports an error the code caught; it is logged and the app goes on. */
    public static void throwCustomCrash(Throwable e) {
        LOG.e(e);
    }

    /** Errors escaping the thread are logged and end only that thread. */
    public void wrapIgnoreThread(HandlerThread thread) {
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                LOG.e(e);
            }
        });
    }
}
