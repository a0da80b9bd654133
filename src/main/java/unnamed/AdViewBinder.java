package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Things every ad card view gets from its ad, whatever its template: for now the text that
 * accessibility services read for it.
 */
public class AdViewBinder {

    public static void bindCard(View itemView, AdvertisementCard card) {
        if (itemView != null && card != null) {
            itemView.setContentDescription(card.title);
        }
    }
}
