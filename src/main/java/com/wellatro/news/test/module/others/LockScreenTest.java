/*
 * Tap entry that hands the tapped view's context to LockScreenActivity.launchActivity to open the
 * lock screen; the entry has no switch or state of its own.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.lockscreen.LockScreenActivity;
import com.wellatro.news.test.module.ClickableTest;

public class LockScreenTest extends ClickableTest {

    @Override
    public void onClick(View view) {
        LockScreenActivity.launchActivity(view.getContext());
    }

    @Override
    public String id() {
        return "lockScreenTest";
    }

    @Override
    public String name() {
        return "锁屏";
    }
}
