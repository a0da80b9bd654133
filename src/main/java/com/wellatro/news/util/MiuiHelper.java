package com.wellatro.news.util;

import android.os.Build;
import android.os.Process;

/**
 * MIUI "second space": on Xiaomi phones the app may run in another user space than the owner's.
 */
public final class MiuiHelper {

    /** Each Android user gets its own range of 100000 uids. */
    private static final int PER_USER_RANGE = 100000;

    private MiuiHelper() {
    }

    /** True on a Xiaomi phone when the app runs in a user space other than the owner's (0). */
    public static boolean hasUserSpace() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && getUserSpace() != 0;
    }

    /** The id of the user space this app runs in (0 for the owner). */
    public static int getUserSpace() {
        return Process.myUid() / PER_USER_RANGE;
    }
}
