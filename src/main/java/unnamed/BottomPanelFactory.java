package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

/** Makes the bottom panel an ad card shows. */
public interface BottomPanelFactory {
    BottomPanel create(Context context, AdvertisementCard card);
}
