// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry): only what this app calls.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that Honor push calls with tokens and messages; here no push service calls it. */
public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }
}
