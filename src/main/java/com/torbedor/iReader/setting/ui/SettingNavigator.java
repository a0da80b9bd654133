/*
 * Starts settings screens: reader settings go through APP.startActivityForResult with request code
 * 17 and a setting_type extra, while my settings start directly from the given activity.
 */
package com.torbedor.iReader.setting.ui;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.app.APP;

public class SettingNavigator {
    public static void openReaderSetting(Activity from, String type) {
        Intent intent = new Intent(from, ActivityReaderSetting.class);
        intent.putExtra("setting_type", type);
        APP.startActivityForResult(intent, 17);
    }
    
    public static void openMySetting(Activity from) {
        from.startActivity(new Intent(from, ActivityMySetting.class));
    }
    

}
