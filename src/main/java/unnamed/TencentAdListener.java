package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.wellatro.ad.data.AdvertisementCard;

/**
 * Hears what a Tencent (GDT) native express ad of a feed card does (rendered, shown, clicked,
 * closed, its video) and reports it as "gdtFeedAd" events with the bound card's ad id; its showing
 * and clicks go to the card's own reports too. It is also asked before the ad downloads an app.
 */
public class TencentAdListener implements DownloadConfirmListener {
    private AdvertisementCard adCard;

    public void bindCard(AdvertisementCard adCard) {
        this.adCard = adCard;
    }

    private void report(String action) {
        EventTracker.trackEvent(null, "gdtFeedAd", action,
                adCard == null ? "" : String.valueOf(adCard.getAid()));
    }

    public void onNoAd(AdError error) {
        report("no_ad " + (error == null ? "" : error.getErrorCode()));
    }

    public void onAdRenderSuccess(NativeExpressADView view) {
        report("render_success");
    }

    public void onAdRenderFail(NativeExpressADView view) {
        report("render_fail");
    }

    public void onAdExposure(NativeExpressADView view) {
        report("show");
        AdDownloadHelper.reportThirdAdViewEvent(adCard);
    }

    public void onAdClicked(NativeExpressADView view) {
        report("click");
        AdDownloadHelper.reportClick(adCard, true, TimeUtil2.now(), false, null, null);
    }

    public void onAdClosed(NativeExpressADView view) {
        report("close");
    }

    public void onAdLeftApplication(NativeExpressADView view) {
        report("left_application");
    }

    public void onVideoStart(NativeExpressADView view) {
        report("video_start");
    }

    public void onVideoPause(NativeExpressADView view) {
        report("video_pause");
    }

    public void onVideoComplete(NativeExpressADView view) {
        report("video_complete");
    }

    public void onVideoError(NativeExpressADView view, AdError error) {
        report("video_error");
    }
}
