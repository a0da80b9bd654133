// Stand-in for the Umeng push SDK (com.umeng.message, not served by any registry): only what this app calls.
package com.umeng.message;

import android.content.Context;

/** The Umeng push client. No push service is reachable here: nothing is started or switched. */
public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    /** callback may be null. */
    public void enable(Object callback) {
    }

    /** callback may be null. */
    public void disable(Object callback) {
    }
}
