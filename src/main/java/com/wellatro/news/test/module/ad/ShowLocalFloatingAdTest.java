/*
 * Test entry that gives StartActivityTest an explicit intent for InternalFloaingAdActivity. The
 * intent is built from the given context and carries no extras, and id and name only label the
 * entry.
 */
package com.wellatro.news.test.module.ad;

import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.ui.feed.test.InternalFloaingAdActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class ShowLocalFloatingAdTest extends StartActivityTest {
    private static final long serialVersionUID = -1924662174910327669L;

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, InternalFloaingAdActivity.class);
    }

    @Override
    public String id() {
        return "Show local Floating Ad";
    }

    @Override
    public String name() {
        return "Show Local Floating Ad";
    }
}
