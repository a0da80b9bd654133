package unnamed;

import android.app.Activity;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Stands in for the feed ad helper: the ad card waiting to be put into the channel list on
 * screen (announced by an AdCardEvent). The app has no ad source, so no card ever waits.
 */
public class AdCardHelper {
    private static AdvertisementCard pendingCard;

    /** The waiting ad card, or null (also when the screen is gone). */
    public static AdvertisementCard getAdCard(Activity activity) {
        return activity == null || activity.isFinishing() ? null : pendingCard;
    }

    /** The card is shown in the channel: it is reported shown and no longer waits. */
    public static void showAdCard(AdvertisementCard card, String channelId, String groupId) {
        if (card == pendingCard) {
            pendingCard = null;
        }
        AdDownloadHelper.reportShow(card);
    }

    public static void reset() {
        pendingCard = null;
    }
}
