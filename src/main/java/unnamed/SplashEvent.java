package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/** The splash ad (advertisement) was tapped while its video plays on in the feed. */
public class SplashEvent {
    public final AdvertisementCard advertisement;

    public SplashEvent(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
    }
}
