/*
 * Broadcast receiver whose constructor and onReceive are both empty, so any intent delivered to it
 * is ignored.
 */
package com.torbedor.iReader.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShortCutReceiver extends BroadcastReceiver {

    public ShortCutReceiver() {
    }
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
