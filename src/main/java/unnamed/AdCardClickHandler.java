package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * What an ad card view does on a click: report it, route it, open the ad's page.
 */
public interface AdCardClickHandler {
    void reportClick();

    AdClickRouter getClickRouter(AdvertisementCard adCard);

    void launchActivity();
}
