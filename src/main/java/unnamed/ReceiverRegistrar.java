package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Registers views' and screens' receivers for the app's local night-mode switch broadcast, and
 * unregisters them again.
 */
public class ReceiverRegistrar {

    /** Returns the receiver, so callers can keep it for unregistering. */
    public static BroadcastReceiver register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(NightModeManager.ACTION_NIGHTMODE_SWITCH));
        return receiver;
    }

    /** A null receiver is ignored. */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        unregister(context, receiver);
    }

    /** Listens for the assist switch only (see NightModeReceivers). */
    public static BroadcastReceiver registerNightModeReceiver(Context context, BroadcastReceiver receiver) {
        return NightModeReceivers.registerNightModeReceiver(context, receiver);
    }

    public static void unregisterNightModeReceiver(Context context, BroadcastReceiver receiver) {
        NightModeReceivers.unregisterNightModeReceiver(context, receiver);
    }
}
