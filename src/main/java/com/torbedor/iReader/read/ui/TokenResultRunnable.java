package com.torbedor.iReader.read.ui;

import android.text.TextUtils;

import unnamed.LogReporter;

/**
 * Posted after a DRM token was asked for: writes what happened to the reader's fee log.
 */
public class TokenResultRunnable implements Runnable {
    public final BookBrowserFragment fragment;
    public final StringBuilder log;

    public TokenResultRunnable(BookBrowserFragment fragment, StringBuilder log) {
        this.fragment = fragment;
        this.log = log;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(log)) {
            LogReporter.getInstance().log(log.toString());
        }
    }
}
