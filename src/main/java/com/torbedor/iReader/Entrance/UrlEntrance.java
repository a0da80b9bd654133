package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.online.ui.ActivityWeb;

/**
 * Opens a web address in the reader's web screen.
 */
public class UrlEntrance {

    /** forResult: open it for a result (request 4099), as the reader's own pages do. */
    public static void open(Activity activity, String url, boolean forResult) {
        Intent intent = new Intent(activity, ActivityWeb.class);
        intent.putExtra("url", url);
        if (forResult) {
            activity.startActivityForResult(intent, 4099);
        } else {
            activity.startActivity(intent);
        }
    }
}
