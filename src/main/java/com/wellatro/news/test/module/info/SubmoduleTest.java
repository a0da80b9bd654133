/*
 * Click entry that opens TestActivity again rather than a separate screen, taking the context from
 * the view that was clicked. id() and name() give its fixed key and label.
 */
package com.wellatro.news.test.module.info;

import android.view.View;

import androidx.annotation.NonNull;

import com.wellatro.news.test.TestActivity;
import com.wellatro.news.test.module.ClickableTest;

/**
 * Test for a submodule
 *
 * @see InfoTestModule
 * @see TestActivity
 */
public class SubmoduleTest extends ClickableTest {

    private static final long serialVersionUID = 6735470742292493536L;

    @NonNull
    @Override
    public String id() {
        return "Submodule";
    }

    @NonNull
    @Override
    public String name() {
        return "子模块信息";
    }

    @Override
    public void onClick(View v) {
        // The literal 1 is passed unchanged as the second argument of TestActivity.launchActivity.
        TestActivity.launchActivity(v.getContext(), 1);
    }
}
