/*
 * On each received broadcast, logs and then calls onRateBroadcast on the MessageChannelManager
 * singleton; the intent's contents are not read.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.tools.LOG;

public class BroadcastReceiverRate extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.I("LOG", "----onReceive-----");
        MessageChannelManager.getInstance().onRateBroadcast();
    }
}
