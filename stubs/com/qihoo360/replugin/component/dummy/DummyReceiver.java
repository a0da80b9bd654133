// Stand-in for RePlugin (com.qihoo360.replugin, not served by any registry): only what this app calls.
package com.qihoo360.replugin.component.dummy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver that a plugin would take over; with no plugins here it ignores what it gets. */
public class DummyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
