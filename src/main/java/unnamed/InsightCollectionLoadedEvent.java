package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Posted when a page of a video collection has loaded, for the immersive video page that shows
 * the collection.
 */
public class InsightCollectionLoadedEvent {
    private final List<Card> cards;
    private final boolean append;

    public InsightCollectionLoadedEvent(List<Card> cards, boolean append) {
        this.cards = cards;
        this.append = append;
    }

    public List<Card> getCards() {
        return cards;
    }

    /** True when the cards follow those already shown, false when they replace them. */
    public boolean isAppend() {
        return append;
    }
}
