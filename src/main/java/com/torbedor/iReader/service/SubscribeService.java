package com.torbedor.iReader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torbedor.iReader.tools.LOG;

/**
 * The service plugins start for a book subscription (the action and extras they pass). The
 * subscription itself is the plugin's work; the service records the request and ends.
 */
public class SubscribeService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            LOG.I("SubscribeService", "subscribe " + intent.getAction() + " " + intent.getExtras());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
