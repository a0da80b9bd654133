package com.torbedor.iReader.online;

import com.torbedor.iReader.ui.view.bookCityWindow.CityStateListener;
import com.torbedor.iReader.ui.view.bookCityWindow.CityWindowManager;

/**
 * One pop-up at a time: when a window of another type shows, the book store pop-up (type 2) is
 * hidden.
 */
public class CityStateListenerImpl implements CityStateListener {
    private final OnlineHelper mHelper;

    public CityStateListenerImpl(OnlineHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onStateChanged(int type, boolean shown) {
        if (type != 2 && shown && mHelper.mCityWindow != null && mHelper.mCityWindow.isShown()) {
            CityWindowManager.getInstance().hide(2, mHelper.mCityWindow);
        }
    }
}
