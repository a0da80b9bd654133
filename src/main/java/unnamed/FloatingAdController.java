/*
 * Static holder for the floating ad currently in use, kept in step with the card manager and
 * cache.
 */
package unnamed;

import java.util.List;

public class FloatingAdController {
    private final static String TAG = FloatingAdController.class.getSimpleName();
    private static AdCard currentAd;
    private static AdClickHandler actionHandler = null;

    public static boolean showAd(AdCard card) {
        boolean result = false;
        if (card != null) {
            // A noFlag card clears every stored card instead of adding one, yet it is still passed
            // to the cache and the call returns true.
            if (card.noFlag) {
                AdCardManager.getInstance().clearCards();
                currentAd = null;
            } else {
                // Cards that expired before the start of today are refused: the call returns false
                // and nothing changes.
                if (card.getExpireTime() < TimeUtil.getDayStart(System.currentTimeMillis())) {
                    return result;
                }

                currentAd = card;
                AdCardManager.getInstance().insertCard(card);
            }

            AdCardCache.getInstance().showCard(card, false);
            AdCardManager.getInstance().refresh();
            result = true;
        }

        return result;
    }

    public static void prepareAd() {
        List<AdCard> availableCards = AdCardManager.getInstance().getAvailableCards();
        if (availableCards != null && availableCards.size() > 0) {
            // The first available card becomes current and is passed to the cache with true, where
            // showAd passes false.
            currentAd = availableCards.get(0);
            AdCardCache.getInstance().showCard(currentAd, true);
        }
    }
}
