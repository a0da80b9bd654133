package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Ad fetching for the news page (share ads, video image ads).
 */
public class AdFetchHelper {

    /** Hears the ad once it has been fetched. */
    public interface AdFetchListener {
        void onAdLoaded(AdvertisementCard card);
    }
}
