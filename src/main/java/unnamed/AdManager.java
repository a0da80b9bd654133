package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the feed's scale ad, the ad card put into the popular list, until it is used or the user
 * deletes it; deleted ads are not offered again.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Set<Long> deletedAdIds = Collections.synchronizedSet(new HashSet<Long>());
    private AdvertisementCard scaleAd;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setScaleAd(AdvertisementCard ad) {
        scaleAd = ad;
    }

    /**
     * The scale ad waiting to be shown, or null when there is none or it was deleted.
     */
    public synchronized AdvertisementCard getScaleAd() {
        if (scaleAd != null && deletedAdIds.contains(scaleAd.getAid())) {
            scaleAd = null;
        }
        return scaleAd;
    }

    public void deleteAd(AdvertisementCard ad) {
        if (ad != null) {
            deletedAdIds.add(ad.getAid());
        }
    }
}
