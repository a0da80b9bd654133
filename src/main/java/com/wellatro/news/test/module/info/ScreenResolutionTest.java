/*
 * Debug entry that opens TestScreenActivity. createIntent builds an explicit intent for that
 * activity from the given context, id() returns a fixed English key, and name() returns the
 * Chinese label shown in the list.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.test.TestScreenActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class ScreenResolutionTest extends StartActivityTest {

    private static final long serialVersionUID = -3477419758772539820L;

    @NonNull
    @Override
    public String id() {
        return "Test Screen Resolution";
    }

    @NonNull
    @Override
    public String name() {
        return "屏幕分辨率信息";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestScreenActivity.class);
    }
}
