/*
 * Start-activity entry whose createIntent points at the Glide image loading test screen, with
 * glidetest returned by id() and a localized label returned by name().
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestGlideActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class GlideTest extends StartActivityTest {
    private static final long serialVersionUID = 8428372397283878031L;

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestGlideActivity.class);
    }

    @Override
    public String id() {
        return "glidetest";
    }

    @Override
    public String name() {
        return "Glide测试";
    }
}
