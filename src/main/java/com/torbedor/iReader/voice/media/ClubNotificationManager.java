/*
 * Cancels the player notification through the system NotificationManager, using the id that
 * AudioNotificationServiceBase posts it under. The single instance holds no state.
 */
package com.torbedor.iReader.voice.media;

import android.app.NotificationManager;
import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.service.AudioNotificationServiceBase;

/**
 * The audio book ("club") player notification.
 */
public class ClubNotificationManager {
    private static final ClubNotificationManager sInstance = new ClubNotificationManager();

    public static ClubNotificationManager getInstance() {
        return sInstance;
    }

    public void cancel() {
        NotificationManager nm = (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null; the cancel is then skipped.
        if (nm != null) {
            nm.cancel(AudioNotificationServiceBase.NOTIFICATION_ID);
        }
    }
}
