/*
 * Dismisses the player notification when started with one of two custom intent actions. The first
 * action asks the running XmPlayerService to close its own notification. The second takes that
 * service out of the foreground and also cancels notification id 10002 directly. Null intents,
 * intents without an action, and unknown actions do nothing, and onBind returns null, so the
 * service is only started, never bound.
 */
package com.wellatro.news.extensions.ximalaya.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ximalaya.ting.android.opensdk.player.service.XmPlayerService;

public class XmPlayerCustomService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "wellatro.ximalaya.ACTION_CLOSE_NOTIFY":
                    // The null check skips the action when getPlayerSrvice returns no player
                    // instance.
                    XmPlayerService service = XmPlayerService.getPlayerSrvice();
                    if (service != null) {
                        service.closeNotification();
                    }
                    break;

                case "wellatro.ximalaya.ACTION_CLOSE_NOTIFY2":
                    Service service2 = XmPlayerService.getPlayerSrvice();
                    if (service2 != null) {
                        // stopForeground(true) removes the notification tied to the foreground
                        // state, and the explicit cancel of id 10002 also clears that id if it is
                        // still shown.
                        service2.stopForeground(true);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(10002);
                        }
                    }
                    break;
            }
        }
        // Every path, handled or not, returns the base Service start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
