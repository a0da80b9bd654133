package unnamed;

import com.wellatro.news.event.IBaseEvent;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * An event of a third-party ad shown on a page.
 */
public class ThirdAdEvent implements IBaseEvent {
    public final AdvertisementCard adData;

    public ThirdAdEvent(AdvertisementCard adData) {
        this.adData = adData;
    }
}
