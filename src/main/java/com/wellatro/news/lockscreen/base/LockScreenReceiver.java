package com.wellatro.news.lockscreen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.util.fetchnews.NewsFetchService;

/**
 * When the screen goes off (and the user turned the lock screen on), the keep-alive service is
 * asked for the lock screen, which it fetches and puts in front as often as the server says.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && LockScreenManager.getInstance().lockScreenEnable()) {
            NewsFetchService.startService(context, NewsFetchService.LOCKSCREEN_SERVICE);
        }
    }
}
