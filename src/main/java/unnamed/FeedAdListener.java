/*
 * Forwards a CSJ feed ad's events to EventTracker, sending one "csjFeedAd" event per reported
 * callback, labelled with the card's ad id. onIdle and onDownloadActive report nothing.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

/**
 * Hears what happens to a CSJ feed ad shown for an ad card (shown, clicked, rendered, its app
 * download) and reports it as "csjFeedAd" events with the card's ad id.
 */
public class FeedAdListener implements TouTiaoFeedAdData.FeedAdListener {
    private final AdvertisementCard adCard;

    public FeedAdListener(AdvertisementCard adCard) {
        this.adCard = adCard;
    }

    private void report(String action) {
        // A null card gives an empty label instead of failing. The first tracker argument is
        // always null.
        EventTracker.trackEvent(null, "csjFeedAd", action,
                adCard == null ? "" : String.valueOf(adCard.getAid()));
    }

    @Override
    public void onAdShow() {
        report("show");
    }

    @Override
    public void onAdClicked2(View view) {
        report("click");
    }

    @Override
    public void onRenderSuccess2(View view) {
        report("render_success");
    }

    @Override
    public void onRenderFail2(View view) {
        report("render_fail");
    }

    /**
     * No event is sent for the idle state.
     */
    @Override
    public void onIdle() {
    }

    /**
     * No event is sent while a download is active.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        report("download_paused");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        report("download_failed");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        report("download_finished");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        report("installed");
    }
}
