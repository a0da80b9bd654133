package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the reader's settings (the reading settings page) from a plugin.
 */
public class SettingLauncher {
    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, ActivityReaderSetting.class));
        }
    }
}
