/*
 * Debug entry that opens WoTestActivity through an explicit intent built in createIntent. id() and
 * name() both return the same fixed string, so the key matches the label.
 */
package com.wellatro.news.test.module.info;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.wellatro.news.test.WoTestActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class WoTest extends StartActivityTest {
    private static final long serialVersionUID = 5725249010891407457L;

    @NonNull
    @Override
    public String id() {
        return "Wo Test";
    }

    @NonNull
    @Override
    public String name() {
        return "Wo Test";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, WoTestActivity.class);
    }
}
