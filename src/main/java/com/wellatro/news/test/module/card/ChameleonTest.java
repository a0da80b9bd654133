/*
 * Clickable test entry that starts ChameleonTestActivity from the clicked view's context with an
 * explicit intent and no extras.
 */
package com.wellatro.news.test.module.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatro.news.test.ChameleonTestActivity;
import com.wellatro.news.test.module.ClickableTest;

public class ChameleonTest extends ClickableTest {
    private static final long serialVersionUID = -1L;

    @Override
    public String id() {
        return "Chameleon Test";
    }

    @Override
    public String name() {
        return "Chameleon测试";
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The context is cast to Activity before starting, so the view must belong to an Activity
        // or the cast throws ClassCastException.
        Intent intent = new Intent(context, ChameleonTestActivity.class);
        ((Activity) context).startActivity(intent);
    }
}
