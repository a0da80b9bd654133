package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newsmain.InsightCollection.presentation.InsightCollectionPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * The cards of a video collection, around the card that plays now (the presenter's card); it
 * knows whether pages before and after remain and which card comes next.
 */
public class InsightCollectionAdapter extends NewRecyclerViewAdapter {
    private int orientation;
    private String fromPage;
    private boolean firstPageFlag;
    private boolean secondPageFlag;
    private boolean startReached;
    private boolean endReached;

    @Inject
    public InsightCollectionAdapter(ActionHelperRelatedData relatedData, AdvertisementReport advertisementReport) {
        super(relatedData, advertisementReport);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /** Whether pages remain on either side of the loaded cards. */
    public void setPageState(boolean first, boolean second) {
        firstPageFlag = first;
        secondPageFlag = second;
    }

    /** Whether the loading at the start and at the end of the list has finished. */
    public void setEndState(boolean start, boolean end) {
        startReached = start;
        endReached = end;
    }

    public void notifyListChanged() {
        notifyDataSetChanged();
    }

    /** The playing card changed. */
    public void notifyCardChanged() {
        notifyDataSetChanged();
    }

    /** The card after the playing one, with its position; null when it is the last or unknown. */
    public Pair<Card, Integer> getNextItem() {
        Card current = getPresenter() instanceof InsightCollectionPresenter
                ? ((InsightCollectionPresenter) getPresenter()).getCard() : null;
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
