/*
 * Hands each message to one HandlerMessageHelper on the main thread, whatever thread sent it.
 */
package com.torbedor.iReader.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler whose messages go to its HandlerMessageHelper.
 */
public class HelperHandler extends Handler {
    private final HandlerMessageHelper mHelper;

    public HelperHandler(HandlerMessageHelper helper) {
        // Bound to the main looper, not to the caller's looper.
        super(Looper.getMainLooper());
        mHelper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        mHelper.handleMessage(msg);
    }
}
