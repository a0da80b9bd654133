package com.torbedor.iReader.online;

import com.torbedor.iReader.ui.view.bookCityWindow.DismissListener;

/**
 * Once the book store pop-up is dismissed, its page is no longer the one back navigation goes
 * through.
 */
public class DismissListenerImpl implements DismissListener {
    private final OnlineHelper mHelper;

    public DismissListenerImpl(OnlineHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
        mHelper.mWindowWebView = null;
    }
}
