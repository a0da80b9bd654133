// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): only what this app calls.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The Getui push service that the app declares under its own name; here it does nothing. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
