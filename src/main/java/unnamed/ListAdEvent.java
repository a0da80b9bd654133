package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Sticky ad event for the news list that is shown: the ad card it is about.
 */
public class ListAdEvent implements IBaseAdEvent {
    public final AdvertisementCard data;

    public ListAdEvent(AdvertisementCard data) {
        this.data = data;
    }
}
