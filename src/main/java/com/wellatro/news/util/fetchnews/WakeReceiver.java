/*
 * Starts NewsFetchService on each broadcast it receives. The GRAY_WAKE action, sent by the alarm
 * and by the service's own onDestroy and onTaskRemoved, starts it with type "alarm". Any other
 * action starts it with type "receiver".
 */
package com.wellatro.news.util.fetchnews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger;

public class WakeReceiver extends BroadcastReceiver {
    public static final String TAG = WakeReceiver.class.getSimpleName();

    public WakeReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions are printed and not rethrown, so a failed start does not escape onReceive.
        try {
            String action = intent.getAction();
            if ("wellatro.intent.action.GRAY_WAKE".equals(action)) {
                Logger.e(TAG, "wake !! wake !! ");
                NewsFetchService.startService(context, "alarm");
            } else {
                Logger.e(TAG, "action = " + action);
                NewsFetchService.startService(context, "receiver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
