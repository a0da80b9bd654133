package com.torbedor.iReader.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * Counts the clicks on each main tab (by tab code), kept in SharedPreferences.
 */
public class TabStatistics {

    public static void recordTab(int tabCode) {
        SharedPreferences prefs = APP.getAppContext().getSharedPreferences("tab_statistics", Context.MODE_PRIVATE);
        String key = "tab_" + tabCode;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
