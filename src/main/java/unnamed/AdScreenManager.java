package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The ad meant for the first screen of the popular list: while it is being shown the list does
 * not refresh, and it is dropped if it ends up below the fold.
 */
public class AdScreenManager {
    private static final AdScreenManager INSTANCE = new AdScreenManager();

    private AdvertisementCard adCard;
    private boolean showing;

    public static AdScreenManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setAdCard(AdvertisementCard adCard) {
        this.adCard = adCard;
    }

    public synchronized AdvertisementCard getAdCard() {
        return adCard;
    }

    public synchronized void setShowing(boolean showing) {
        this.showing = showing;
    }

    public synchronized boolean isAdEnabled() {
        return adCard != null;
    }

    public synchronized boolean canRefresh() {
        return !showing;
    }

    private boolean adInScreen;

    /** The list on screen holds an ad card now. */
    public synchronized void setAdInScreen(boolean adInScreen) {
        this.adInScreen = adInScreen;
    }

    public synchronized boolean isAdInScreen() {
        return adInScreen;
    }
}
