/*
 * Base for clickable ad tests: each click builds a new AdActionHelper on the view's Activity and
 * performs the action string that a subclass returns.
 */
package com.wellatro.news.test.module.ad;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.AdActionHelper;

public abstract class AdHelperTest extends ClickableTest {
    private static final long serialVersionUID = 2454055292120338713L;

    @Override
    public void onClick(View view) {
        AdActionHelper helper = new AdActionHelper((Activity) view.getContext());
        helper.perform(action());
    }

    public abstract String action();
}
