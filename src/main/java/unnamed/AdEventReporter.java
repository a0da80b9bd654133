package unnamed;

import android.content.Context;

public class AdEventReporter {

    private static final String TAG = "AdEventReporter";

    /**
     * Records an ad event (result 1: an ad came, 2: none) with its provider, ad id, load time in
     * seconds and ad session. No report address is known here, so the event goes to the log.
     */
    public static void report(Context context, String event, String result, String provider, String adId,
                              String time, String adSession) {
        LogUtil.info(TAG, event + " result=" + result + " provider=" + provider + " adid=" + adId
                + " time=" + time + " adsession=" + adSession);
    }
}
