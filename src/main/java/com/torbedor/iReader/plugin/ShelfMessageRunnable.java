/*
 * Posts message 1028756 with the stored value as arg1. It goes to the current base fragment's
 * second handler, or through the app when no base fragment exists.
 */
package com.torbedor.iReader.plugin;

import android.os.Message;

import com.torbedor.iReader.app.APP;

/**
 * 发送 what=1028756 的消息，arg1 为传入的 value 参数。
 */
public final class ShelfMessageRunnable implements Runnable {
    public final int value;

    public ShelfMessageRunnable(int v) {
        this.value = v;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 1028756;
        msg.arg1 = value;
        if (APP.getBaseFragment() != null) {
            APP.getBaseFragment().getHandler2().sendMessage(msg);
        } else {
            APP.sendMessage(msg);
        }
    }
}
