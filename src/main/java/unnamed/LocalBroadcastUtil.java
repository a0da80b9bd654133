/*
 * Thin static wrappers over LocalBroadcastManager, so receivers register and unregister for
 * broadcasts sent inside this process only.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app broadcasts (LocalBroadcastManager) for receivers that only listen to the app itself.
 */
public class LocalBroadcastUtil {
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Must be given the same receiver instance that was registered, because the manager looks
        // receivers up by that instance.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
