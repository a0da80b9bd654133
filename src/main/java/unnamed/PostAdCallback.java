package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Run when a video ad set on the player has been played: its document gets no ad again.
 */
public class PostAdCallback implements Runnable {
    private final AdvertisementCard ad;

    public PostAdCallback(AdvertisementCard ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        PlayedAdRegistry.getInstance().add(ad.docid);
    }
}
