// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): only what this app calls.
package com.igexin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Keep-alive hooks for the Getui service; there is no service to keep alive here. */
public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
    }

    public void onServiceCreate(Context context, Intent intent) {
    }
}
