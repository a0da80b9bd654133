package com.torbedor.iReader.online;

import android.view.ViewGroup;

import com.torbedor.iReader.ui.view.bookCityWindow.CityWindowCallback;

/**
 * When the book store pop-up window (type 2) is hidden, it is taken off the page and forgotten.
 */
public class CityWindowCallbackImpl implements CityWindowCallback {
    private final OnlineHelper mHelper;

    public CityWindowCallbackImpl(OnlineHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onWindowHidden(int type) {
        if (type != 2 || mHelper.mCityWindow == null) {
            return;
        }
        if (mHelper.mCityWindow.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHelper.mCityWindow.getParent()).removeView(mHelper.mCityWindow);
        }
        mHelper.mCityWindow = null;
        mHelper.mWindowWebView = null;
    }
}
