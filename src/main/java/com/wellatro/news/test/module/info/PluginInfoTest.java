/*
 * Debug entry that opens PluginInfoActivity. createIntent builds an explicit intent from the
 * supplied context, id() returns the fixed key "pluginInfo", and name() returns the Chinese
 * display label.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.test.PluginInfoActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class PluginInfoTest extends StartActivityTest {
    private static final long serialVersionUID = 5805467960769123322L;

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, PluginInfoActivity.class);
    }

    @NonNull
    @Override
    public String id() {
        return "pluginInfo";
    }

    @NonNull
    @Override
    public String name() {
        return "插件信息";
    }
}
