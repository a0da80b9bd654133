/*
 * Debug entry that opens TestPushActivity. createIntent builds an explicit intent from the
 * supplied context, id() returns a fixed English key, and name() returns the Chinese label.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.test.TestPushActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class PushTest extends StartActivityTest {
    private static final long serialVersionUID = 8181546122676820248L;

    @NonNull
    @Override
    public String id() {
        return "Push Test";
    }

    @NonNull
    @Override
    public String name() {
        return "推送测试";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestPushActivity.class);
    }
}
