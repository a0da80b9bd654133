package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Clock ticks and battery changes: the reader's info bar shows both, so it is redrawn.
 */
public class TimeTickReceiver extends BroadcastReceiver {
    public final BookBrowserFragment fragment;

    public TimeTickReceiver(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.layoutCore != null && fragment.layoutCore.isBookOpened()) {
            fragment.layoutCore.onRefreshInfobar();
        }
    }
}
