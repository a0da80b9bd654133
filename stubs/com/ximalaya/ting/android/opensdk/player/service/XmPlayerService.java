// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's player service. It is never started here, so there is no running instance. */
public class XmPlayerService extends Service {
    /** The running service, or null. */
    public static XmPlayerService getPlayerSrvice() {
        return null;
    }

    public void closeNotification() {
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
