/*
 * Turns two SDK callbacks of one advertisement card into AdDownloadHelper reports: the show as a
 * show report, and the click as a click report stamped with the current time. A null card skips
 * both reports, so a listener built without a card reports nothing at all.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

/**
 * Reports the show and click of a TouTiao (Pangle) feed ad shown with a video; the rendering and
 * download callbacks change nothing here.
 */
public class TouTiaoFeedAdListener implements TouTiaoFeedAdData.FeedAdListener {
    private final AdvertisementCard card;

    public TouTiaoFeedAdListener(AdvertisementCard card) {
        this.card = card;
    }

    @Override
    public void onAdClicked2(View view) {
        if (card != null) {
            // The static lastClickId is overwritten on each click, so after a click through this
            // listener it holds that card's TouTiao id, and it is set before the click report goes
            // out.
            TouTiaoFeedAdData.lastClickId = card.getTouTiaoId();
            AdDownloadHelper.reportClick(card, true, TimeUtil2.now(), true, null, null);
        }
    }

    @Override
    public void onAdShow() {
        if (card != null) {
            AdDownloadHelper.reportShow(card);
        }
    }

    @Override
    public void onRenderFail2(View view) {
    }

    @Override
    public void onRenderSuccess2(View view) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
