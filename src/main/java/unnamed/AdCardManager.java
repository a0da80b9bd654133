/*
 * Singleton over the inherited AdvertisementCardHelper operations that reports type 28. It reads
 * back cards and parses each card's monitor JSON into URL lists before handing them out.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCardDao;

import java.util.ArrayList;
import java.util.List;

public class AdCardManager extends AdvertisementCardHelper {

    private AdCardManager() {
        super();
    }

    /**
     * The instance is created when getInstance first touches this holder.
     */
    static class InstanceHolder {
        public static AdCardManager instance = new AdCardManager();
    }

    public static AdCardManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public int getType() {
        return 28;
    }

    public void clearCards() {
        deleteByConditions(null);
    }

    /**
     * Wraps one card in a single-element list for replaceCards with no conditions. A null card is
     * ignored.
     */
    public void insertCard(AdCard card) {
        if (card != null) {
            List<AdCard> cards = new ArrayList<AdCard>();
            cards.add(card);
            replaceCards(cards, null);
        }
    }

    public List<AdCard> getAvailableCards() {
        AdvertisementCardDao dao = DaoProvider.getAdvertisementCardDao();
        List<AdCard> availableCards = null;
        if (dao != null) {
            LogUtils.logDebug("IconAdvertisementLog", "Get available Ad Card");
            // The current time is converted by TimeUtil before it is compared with the cards' end
            // time. Returns null when no DAO exists.
            long current = TimeUtil.convertTime(System.currentTimeMillis());
            availableCards = prepareQuery(dao.g())
                    .a(AdvertisementCardDao.Properties.EndTime.b(current)).b();
            if (availableCards != null && availableCards.size() > 0) {
                for (AdCard card : availableCards) {
                    card.clickMonitorUrls = AdCard.parseJsonStringArray(card.getClickMonitorJson());
                    card.viewMonitorUrls = AdCard.parseJsonStringArray(card.getViewMonitorJson());
                }
            }
        }
        return availableCards;
    }

}
