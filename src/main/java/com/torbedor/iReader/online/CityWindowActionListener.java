package com.torbedor.iReader.online;

import com.torbedor.iReader.ui.view.bookCityWindow.WebWindowActionListener;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowWebView;

/**
 * Actions of the book store pop-up's page: its close request (JSON with callback, before_close,
 * location) goes to the helper as message 10004, which runs it on the main page.
 */
public class CityWindowActionListener implements WebWindowActionListener {
    private final OnlineHelper mHelper;

    public CityWindowActionListener(OnlineHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onWebAction(WindowWebView wb, int mode, Object obj) {
        if (obj != null && mHelper.mHandler != null) {
            mHelper.mHandler.obtainMessage(10004, String.valueOf(obj)).sendToTarget();
        }
    }
}
