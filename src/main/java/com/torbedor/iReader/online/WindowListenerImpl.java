package com.torbedor.iReader.online;

import com.torbedor.iReader.ui.view.bookCityWindow.CityWindowManager;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowListener;

/**
 * The book store pop-up's close button hides it through the window manager (type 2).
 */
public class WindowListenerImpl implements WindowListener {
    private final OnlineHelper mHelper;

    public WindowListenerImpl(OnlineHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onWindowShow() {
    }

    @Override
    public void onWindowClose() {
        if (mHelper.mCityWindow != null) {
            CityWindowManager.getInstance().hide(2, mHelper.mCityWindow);
        }
    }
}
