package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.AdEventCallback;

/** The bar under an ad card's picture (ad tag, source, date...), bound to the ad it shows. */
public interface BottomPanel {
    View getView();

    void bind(AdvertisementCard card, AdEventCallback callback, AdClickRouter router);
}
