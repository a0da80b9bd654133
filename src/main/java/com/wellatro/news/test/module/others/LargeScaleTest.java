/*
 * Start-activity entry whose createIntent points at the large scale testing screen, with the same
 * text returned by id() and name(); it holds no state beyond its serialVersionUID.
 */
package com.wellatro.news.test.module.others;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.test.TestLargeScaleActivity;
import com.wellatro.news.test.module.StartActivityTest;

public class LargeScaleTest extends StartActivityTest {
    private static final long serialVersionUID = -1212988395568139763L;

    @Override
    public String id() {
        return "Large Scale Testing";
    }

    @Override
    public String name() {
        return "Large Scale Testing";
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TestLargeScaleActivity.class);
    }
}
