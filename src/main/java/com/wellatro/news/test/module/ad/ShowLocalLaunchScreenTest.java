/*
 * Test entry that gives StartActivityTest an explicit intent for InternalLaunchScreenActivity. The
 * intent is built from the given context and carries no extras, and id and name only label the
 * entry.
 */
package com.wellatro.news.test.module.ad;

import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.ui.splash.test.InternalLaunchScreenActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class ShowLocalLaunchScreenTest extends StartActivityTest {
    private static final long serialVersionUID = -2426655139361266352L;

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, InternalLaunchScreenActivity.class);
    }

    @Override
    public String id() {
        return "Show local Launch Screen";
    }

    @Override
    public String name() {
        return "Show Local Launch Screen";
    }
}
