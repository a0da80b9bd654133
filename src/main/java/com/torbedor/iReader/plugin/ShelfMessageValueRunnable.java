/*
 * Sends message 91004332 with a caller-supplied arg1. It uses the base fragment's second handler
 * when one exists and the app-level sender otherwise.
 */
package com.torbedor.iReader.plugin;

import android.os.Message;

import com.torbedor.iReader.app.APP;

/**
 * 发送 what=91004332 的消息，arg1 为传入的 value 参数。
 */
public final class ShelfMessageValueRunnable implements Runnable {
    public final int value;

    public ShelfMessageValueRunnable(int v) {
        this.value = v;
    }

    @Override
    public void run() {
        // Message.obtain() draws from the shared pool, so the message must not be reused after it
        // is sent.
        Message msg = Message.obtain();
        msg.what = 91004332;
        msg.arg1 = value;
        if (APP.getBaseFragment() != null) {
            APP.getBaseFragment().getHandler2().sendMessage(msg);
        } else {
            APP.sendMessage(msg);
        }
    }
}
