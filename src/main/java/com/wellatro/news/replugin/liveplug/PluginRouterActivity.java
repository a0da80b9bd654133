/*
 * Opens the live plugin's display screen for a push. The intent from
 * generateLaunchIntentForZhiboPush carries the PushData and the live type. onCreate repacks them
 * under the plugin's keys, starts the plugin activity through RePlugin and finishes.
 */
package com.wellatro.news.replugin.liveplug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.PushData;

/**
 * Relay screen for pushes that open a live broadcast: it hands the pushed document to the live
 * plugin and closes itself.
 */
public class PluginRouterActivity extends Activity {
    private static final String EXTRA_PUSH_DATA = "push_data";
    private static final String EXTRA_LIVE_TYPE = "live_type";
    private static final String LIVE_PLUGIN = "zhiboplug";
    private static final String LIVE_ACTIVITY = "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity";

    /** liveType is "zhibo_video" or "zhibo_sports". */
    public static Intent generateLaunchIntentForZhiboPush(Context context, PushData pushData, String liveType) {
        Intent intent = new Intent(context, PluginRouterActivity.class);
        intent.putExtra(EXTRA_PUSH_DATA, pushData);
        intent.putExtra(EXTRA_LIVE_TYPE, liveType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushData pushData = (PushData) getIntent().getSerializableExtra(EXTRA_PUSH_DATA);
        // Without push data nothing is launched, and the activity only closes.
        if (pushData != null) {
            Intent intent = new Intent();
            intent.putExtra("docid", pushData.rid);
            intent.putExtra("live_type", getIntent().getStringExtra(EXTRA_LIVE_TYPE));
            intent.putExtra("from_push", true);
            intent.setClassName(LIVE_PLUGIN, LIVE_ACTIVITY);
            RePlugin.startActivity(this, intent, LIVE_PLUGIN, LIVE_ACTIVITY);
        }
        // Runs on both paths, so this relay screen never stays open.
        finish();
    }
}
