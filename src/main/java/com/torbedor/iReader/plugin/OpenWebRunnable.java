/*
 * When run, clears the app's book status, opens the in-app web activity for a URL, and plays a
 * push-left transition.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;

/**
 * 打开 ActivityWeb 并播放 push_left 动画。
 */
public final class OpenWebRunnable implements Runnable {
    public final Activity activity;
    public final String url;
    public final int naviIndex;
    public final String rightStr;

    public OpenWebRunnable(Activity act, String url, int naviIndex, String rightStr) {
        this.activity = act;
        this.url = url;
        this.naviIndex = naviIndex;
        this.rightStr = rightStr;
    }

    @Override
    public void run() {
        APP.clearBookStatus();
        Intent intent = new Intent(activity, ActivityWeb.class);
        intent.putExtra("url", url);
        intent.putExtra("naviIndex", naviIndex);
        intent.putExtra("rightStr", rightStr);
        // Started for a result with request code 4099, so the outcome returns to the passed
        // activity's onActivityResult under that code.
        activity.startActivityForResult(intent, 4099);
        // The transition override comes after the start call so that it applies to this launch.
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }
}
