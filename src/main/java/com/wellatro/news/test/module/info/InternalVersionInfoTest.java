/*
 * Debug entry that opens InternalVersionInfoActivity. createIntent builds an explicit intent for
 * that activity from the context it is given. id() returns a fixed English key, and name() returns
 * the separate Chinese label shown to the user.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.test.InternalVersionInfoActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class InternalVersionInfoTest extends StartActivityTest {
    private static final long serialVersionUID = -908143046126568661L;

    @NonNull
    @Override
    public String id() {
        return "Internal Version Info";
    }

    @NonNull
    @Override
    public String name() {
        return "内部版本信息";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, InternalVersionInfoActivity.class);
    }
}
