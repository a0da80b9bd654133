package unnamed;

import android.content.Context;

public class AdEventReporter {

    private static final String TAG = "AdEventReporter";

    /**
     * Records an ad event (result 1: an ad came, 2: none) with its provider, ad id, load time in
     * seconds and ad session, and reports it to the ad server as the feed's ads report theirs.
     */
    public static void report(Context context, String event, String result, String provider, String adId,
                              String time, String adSession) {
        LogUtil.info(TAG, event + " result=" + result + " provider=" + provider + " adid=" + adId
                + " time=" + time + " adsession=" + adSession);
        AdReportRequest request = new LingxiLogUploadRequest(null);
        request.putField("event", event);
        request.putField("result", result);
        request.putField("provider", provider);
        request.putField("aid", adId);
        request.putField("time", time);
        request.putField("adsession", adSession);
        request.dispatch();
    }
}
