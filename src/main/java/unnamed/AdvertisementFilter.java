package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Decides which ad cards may still be shown: an expired ad is dropped from lists and caches.
 */
public class AdvertisementFilter {

    public static boolean isInvalid(AdvertisementCard ad) {
        return ad == null || !ad.isNotExpired();
    }

    public static boolean shouldFilter(AdvertisementCard ad) {
        return isInvalid(ad);
    }

    /**
     * The ad for the given ad position, or null when it may not be shown there.
     */
    public static AdvertisementCard filter(Context context, AdvertisementCard ad, int position) {
        return isInvalid(ad) ? null : ad;
    }
}
