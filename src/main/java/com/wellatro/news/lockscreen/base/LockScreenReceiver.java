package com.wellatro.news.lockscreen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.lockscreen.LockScreenActivity;

/**
 * When the screen goes off, the news lock screen is put in front (if the user turned it on), so it
 * is what the user sees on waking the device.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && LockScreenManager.getInstance().lockScreenEnable()) {
            LockScreenActivity.launchActivity(context);
        }
    }
}
