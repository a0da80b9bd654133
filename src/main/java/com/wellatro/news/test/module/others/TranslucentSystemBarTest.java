/*
 * Start-activity entry whose createIntent opens the translucent status bar test activity; id() and
 * name() return the same text, and the entry holds no state apart from its serialVersionUID.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestTranslucentStatusBarActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class TranslucentSystemBarTest extends StartActivityTest {
    private static final long serialVersionUID = -5378931916362529986L;

    @Override
    public String id() {
        return "Translucent System Bar Test";
    }

    @Override
    public String name() {
        return "Translucent System Bar Test";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestTranslucentStatusBarActivity.class);
    }
}
