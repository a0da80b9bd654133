/*
 * Tap entry that asks the AppStoreOpener singleton to open the app store from the tapped view's
 * context; no package name or extra data is passed.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.AppStoreOpener;

public class OpenAppStoreTest extends ClickableTest {

    @Override
    public void onClick(View view) {
        AppStoreOpener.getInstance().open(view.getContext());
    }

    @Override
    public String id() {
        return "openAppStoreTest";
    }

    @Override
    public String name() {
        return "打开应用上线";
    }
}
