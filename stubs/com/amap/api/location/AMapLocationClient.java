// Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): only what this app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Gets location fixes. No AMap location service is present here: each start reports a failed fix
 * on the main thread after startLocation has returned.
 */
public class AMapLocationClient {
    /** Any code but LOCATION_SUCCESS: the service could not be reached. */
    private static final int ERROR_NO_SERVICE = -1;

    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocationListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onLocationChanged(new AMapLocation(ERROR_NO_SERVICE, 0, 0)));
        }
    }

    public void onDestroy() {
        listener = null;
    }
}
