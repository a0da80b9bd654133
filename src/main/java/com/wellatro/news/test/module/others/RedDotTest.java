/*
 * Tap entry that sets the app badge count to 10 through BadgeManager using the application
 * context, then shows a debug toast whose text is read from a string resource by its numeric id.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.BadgeManager;
import unnamed.DebugToast;

public class RedDotTest extends ClickableTest {
    private static final long serialVersionUID = -9219574888788906301L;

    @Override
    public void onClick(View view) {
        BadgeManager.setBadgeCount(view.getContext().getApplicationContext(), 10, true);
        DebugToast.show(view.getContext(), view.getContext().getString(2131822120));
    }

    @Override
    public String id() {
        return "redDotTest";
    }

    @Override
    public String name() {
        return "显示红点";
    }
}
