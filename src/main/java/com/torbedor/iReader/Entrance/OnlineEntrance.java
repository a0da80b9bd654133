package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityOnline;

/**
 * Opens a book store page in the online screen.
 */
public class OnlineEntrance {

    /** Opens the url; extra is passed along as the page's source ("from"). */
    public static void openUrl(String url, String extra) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = APP.getCurrActivity();
        Context context = activity != null ? activity : APP.getAppContext();
        Intent intent = new Intent(context, ActivityOnline.class);
        intent.putExtra("url", url);
        intent.putExtra("from", extra);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
