package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/** Listens to the image ad shown over a video; knows the ad card it shows. */
public class VideoImageAdListener implements ImageAdEventListener {
    public final AdvertisementCard adCard;

    public VideoImageAdListener(AdvertisementCard adCard) {
        this.adCard = adCard;
    }
}
