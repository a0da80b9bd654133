/*
 * Debug menu entry that, when tapped, asks the plugin manager singleton to fetch remote data; id()
 * and name() supply the key and the label for the entry.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.PluginManager;

public class ABTestApiTest extends ClickableTest {
    private static final long serialVersionUID = -2987504303047653734L;

    @Override
    public void onClick(View view) {
        PluginManager.getInstance().fetchRemoteData();
    }

    @Override
    public String id() {
        return "ABtest api";
    }

    @Override
    public String name() {
        return "联网获取ABTest数据";
    }
}
