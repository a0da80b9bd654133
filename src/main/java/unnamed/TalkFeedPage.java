package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import java.util.List;

/**
 * One page of a talk's feed: its cards, the talk itself, whether more pages follow and the id of
 * the last doc list (the cursor of the next page).
 */
public class TalkFeedPage implements NewsListResponse<Card> {
    private final List<Card> cards;
    private final TalkInfo talkInfo;
    private final boolean hasMore;
    private final int lastDoclistId;

    public TalkFeedPage(List<Card> cards, TalkInfo talkInfo, boolean hasMore, int lastDoclistId) {
        this.cards = cards;
        this.talkInfo = talkInfo;
        this.hasMore = hasMore;
        this.lastDoclistId = lastDoclistId;
    }

    public TalkInfo getTalkInfo() { return talkInfo; }
    public int getLastDoclistId() { return lastDoclistId; }

    @Override public List<Card> getResultList() { return cards; }
    @Override public boolean hasMore() { return hasMore; }
    @Override public int getChannelRefreshType() { return 0; }
    @Override public int getRefreshCount() { return cards.size(); }
    @Override public int getOffset() { return 0; }
}
