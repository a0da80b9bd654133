// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): only what this app calls.
package com.igexin.sdk;

import android.content.Context;

/** The Getui client. No push service is reachable here: nothing starts, and each request reports false. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public boolean setSilentTime(Context context, int beginHour, int durationHours) {
        return false;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }
}
