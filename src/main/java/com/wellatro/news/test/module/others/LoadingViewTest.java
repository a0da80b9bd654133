/*
 * Start-activity entry whose createIntent opens the test activity for the news feed loading
 * screen; the entry keeps no state and only supplies its intent, id and label.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestLoadingViewActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class LoadingViewTest extends StartActivityTest {

    private static final long serialVersionUID = 3065595142453305516L;

    @Override
    public String id() {
        return "loadingview";
    }

    @Override
    public String name() {
        return "信息流Loading界面测试";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestLoadingViewActivity.class);
    }
}
