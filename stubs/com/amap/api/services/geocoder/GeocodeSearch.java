// Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): only what this app calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Geocodes points and addresses. No AMap search service is reachable here: each lookup reports a
 * failure code on the main thread after the lookup call has returned.
 */
public class GeocodeSearch {
    /** Points in AMap's own coordinate system. */
    public static final String AMAP = "autonavi";

    private static final int ERROR_NO_SERVICE = -1;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(null, ERROR_NO_SERVICE));
        }
    }

    /** Results of lookups; code 1000 is success. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
