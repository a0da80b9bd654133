/*
 * Removes the card whose ad id matches the given ad from the news list and tells the adapter which
 * position went. Nothing happens unless the view is a RecyclerView whose adapter implements
 * INewsAdapter and returns a non-null list.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;

import java.util.List;

/** Applies an ad event to the news list on screen: the ad it names leaves the list. */
public class AdListHelper {

    public static void handleAdEvent(View listView, AdvertisementCard ad) {
        if (ad == null || !(listView instanceof RecyclerView)) {
            return;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) listView).getAdapter();
        if (!(adapter instanceof INewsAdapter)) {
            return;
        }
        List<Card> cards = ((INewsAdapter) adapter).getDatalist();
        if (cards == null) {
            return;
        }
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            // The loop stops at the first match, so any later card with the same ad id stays in
            // the list.
            if (card instanceof AdvertisementCard && ((AdvertisementCard) card).getAid() == ad.getAid()) {
                cards.remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }
}
