package com.wellatro.news.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppInfoHelper;
import unnamed.RealtimeLog;

/**
 * Sends the list of installed (non-system) apps to the real-time log once, off the main thread,
 * then stops itself. The home screen starts it when the SEND_APP_LIST interval is due.
 */
public class AppCheckService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RealtimeLog log = new RealtimeLog(null);
                log.reportAppInfo(AppInfoHelper.getAppInfo());
                log.commit();
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }
}
