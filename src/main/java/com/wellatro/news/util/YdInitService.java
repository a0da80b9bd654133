package com.wellatro.news.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.wellatro.news.HipuApplication;

/**
 * Runs the start-up work that HipuApplication.onCreate hands off (intent extra
 * "application_init"), after onCreate has returned: the network receiver, alarms, push, pending
 * downloads and analytics (startBackgroundTasks), the open-app report and the queued background
 * work. The service stops itself when done.
 */
public class YdInitService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("application_init", false)) {
            HipuApplication app = HipuApplication.getInstance();
            if (app != null) {
                app.startBackgroundTasks();
                app.reportOpenApp();
                app.resetBackgroundWork();
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
