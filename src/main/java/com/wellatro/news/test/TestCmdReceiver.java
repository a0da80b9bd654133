/*
 * A broadcast receiver whose onReceive takes no action on any intent.
 */
package com.wellatro.news.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TestCmdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
