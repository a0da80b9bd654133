package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.cloud3.ui.ActivityMyCloudNoteList;

/**
 * Opens reader modules after a login asked for them.
 */
public class ModuleBinder {

    /** Opens the user's cloud notes. */
    public static void openCloud(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityMyCloudNoteList.class));
    }
}
