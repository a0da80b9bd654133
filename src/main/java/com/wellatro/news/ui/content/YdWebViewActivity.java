package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The in-app web page screen opened with a title and a url. It is the HipuWebViewActivity page;
 * with titleBar the page has its title bar at the top ("top" toolbar), else the bottom toolbar.
 */
public class YdWebViewActivity extends HipuWebViewActivity {

    public static void launch(Activity activity, int titleRes, boolean titleBar, String url) {
        launchActivity(activity, titleRes == 0 ? null : activity.getString(titleRes), titleBar, url);
    }

    public static void launchActivity(Activity activity, String title, boolean titleBar, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, YdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("webview_toolbar_type", titleBar ? "top" : "bottom");
        activity.startActivity(intent);
    }
}
