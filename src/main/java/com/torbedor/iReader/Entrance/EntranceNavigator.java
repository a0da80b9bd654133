package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityWeb;

/**
 * Opens a web address with a title from anywhere, in the current activity.
 */
public class EntranceNavigator {

    public static void open(String url, String title) {
        Activity activity = APP.getCurrActivity();
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityWeb.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
