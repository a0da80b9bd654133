/*
 * Registers and unregisters local broadcast receivers for ACTION_NIGHTMODE_SWITCH_ASSIST.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 夜间模式的广播接收者
 */

public class NightModeReceivers {

    /**
     * Returns the receiver it was given so the caller can keep it for unregisterNightModeReceiver.
     */
    public static BroadcastReceiver registerNightModeReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NightModeManager.ACTION_NIGHTMODE_SWITCH_ASSIST);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void unregisterNightModeReceiver(Context context, BroadcastReceiver receiver) {
        // A null receiver, such as one never registered, is ignored.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

}
