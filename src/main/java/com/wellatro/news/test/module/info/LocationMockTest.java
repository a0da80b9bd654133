/*
 * Debug entry that opens TestLocationMockActivity through an explicit intent built in
 * createIntent. Unlike most entries here, id() and name() return the same fixed string, so its key
 * and its label are identical.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.test.TestLocationMockActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class LocationMockTest extends StartActivityTest {
    @NonNull
    @Override
    public String id() {
        return "mock Location";
    }

    @NonNull
    @Override
    public String name() {
        return "mock Location";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestLocationMockActivity.class);
    }
}
