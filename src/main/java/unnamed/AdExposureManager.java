package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.LinkedList;

/**
 * Incentive ("jili") ads whose exposure is reported bit by bit while the reader stays on a page:
 * each exposeAd reports the next waiting ad as shown.
 */
public class AdExposureManager {
    private static final AdExposureManager INSTANCE = new AdExposureManager();
    private final LinkedList<AdvertisementCard> pending = new LinkedList<>();

    public static AdExposureManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(AdvertisementCard card) {
        if (card != null) {
            pending.add(card);
        }
    }

    public void exposeAd() {
        AdvertisementCard card;
        synchronized (this) {
            card = pending.poll();
        }
        if (card != null) {
            AdDownloadHelper.reportShow(card);
        }
    }
}
