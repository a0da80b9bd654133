package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * The cards of a news collection around the card that plays now (the presenter's card); it knows
 * whether more cards can be loaded and which card comes next.
 */
public class NewsCollectionAdapter extends NewRecyclerViewAdapter {
    private int orientation;
    private String fromPage;
    private boolean hasMore;

    @Inject
    public NewsCollectionAdapter(ActionHelperRelatedData relatedData, AdvertisementReport advertisementReport) {
        super(relatedData, advertisementReport);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void onListUpdated() {
        notifyDataSetChanged();
    }

    /** The playing card changed. */
    public void onCardChanged() {
        notifyDataSetChanged();
    }

    /** The card after the playing one, with its position; null when it is the last or unknown. */
    public Pair<Card, Integer> getNextData() {
        Card current = getPresenter() instanceof NewsCollectionPresenter
                ? ((NewsCollectionPresenter) getPresenter()).getCard() : null;
        List<Card> cards = getDatalist();
        if (current == null || cards == null) {
            return null;
        }
        for (int i = 0; i < cards.size() - 1; i++) {
            Card card = cards.get(i);
            if (card == current || (card != null && !TextUtils.isEmpty(card.id) && TextUtils.equals(card.id, current.id))) {
                return new Pair<>(cards.get(i + 1), i + 1);
            }
        }
        return null;
    }
}
