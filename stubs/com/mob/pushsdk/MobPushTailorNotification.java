// Stand-in for MobTech MobPush (com.mob.pushsdk, not served by any registry): only what this app calls.
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Builds the app's own notification for a pushed message; null shows none. */
public abstract class MobPushTailorNotification {
    public abstract Notification getNotification(Context context, NotificationManager manager,
            MobPushNotifyMessage message);
}
