package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The picture of an ad card was loaded into ScrollImageCache; the cards showing that ad take it from there.
 */
public class ImageLoadedEvent {
    public final AdvertisementCard card;

    public ImageLoadedEvent(AdvertisementCard card) {
        this.card = card;
    }
}
