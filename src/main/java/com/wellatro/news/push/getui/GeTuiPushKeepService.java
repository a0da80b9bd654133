/*
 * Service that passes every bind and every start, with the incoming intent, to the GeTui SDK's
 * GTServiceManager.onServiceCreate.
 */
package com.wellatro.news.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;

public class GeTuiPushKeepService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        GTServiceManager.getInstance().onServiceCreate(this, intent);
        // No binder is returned, so clients that bind get no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GTServiceManager.getInstance().onServiceCreate(this, intent);
        // START_NOT_STICKY: the system does not recreate the service after killing it unless a new
        // start request arrives.
        return START_NOT_STICKY;
    }

}
