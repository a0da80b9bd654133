package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.AllClickParamData;

/**
 * Makes the click information handed to a third-party ad's router: the tap's touch data, or empty
 * touch data when the tap gave none.
 */
public class ThirdAdClickHelper {

    public static AllClickParamData createClickInfo(Context context, AdvertisementCard card, AllClickParamData data) {
        return data != null ? data : new AllClickParamData(null);
    }

    public static AllClickParamData buildClickParams(Context context, AdvertisementCard card, AllClickParamData data) {
        return createClickInfo(context, card, data);
    }
}
