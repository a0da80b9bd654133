package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pages of a card's collection that were already fetched, so the collection screens can
 * show them at once: the cards in order, and whether pages exist before and after them.
 */
public class PrefetchHelper {
    public final List<Card> cards = new ArrayList<>();
    /** The same list as cards. */
    public final List<Card> cardList = cards;
    public boolean hasMore;
    public boolean hasNext;
    public boolean hasPrevious;

    public interface Callback {
        void onResult(CardListResponse response);
    }

    /** Adds a fetched page: one loaded backwards goes in front, any other after the held cards. */
    public synchronized void applyResponse(CardListResponse response) {
        if (response == null || response.itemList == null) {
            return;
        }
        if ("previous".equals(response.direction)) {
            cards.addAll(0, response.itemList);
            hasPrevious = response.hasPrevious;
        } else {
            cards.addAll(response.itemList);
            hasMore = hasNext = response.hasMore;
        }
    }

    /** A refreshed first page replaces what was held. */
    public synchronized void onRefreshComplete(CardListResponse response) {
        if (response == null || response.itemList == null) {
            return;
        }
        cards.clear();
        cards.addAll(response.itemList);
        hasMore = hasNext = response.hasMore;
        hasPrevious = response.hasPrevious;
    }

    /** Hands the held cards to the callback; with none held, only when forced (then empty). */
    public void f(Callback callback, boolean force) {
        CardListResponse response;
        synchronized (this) {
            if (cards.isEmpty() && !force) {
                return;
            }
            response = new CardListResponse(new ArrayList<>(cards), hasMore);
        }
        callback.onResult(response);
    }

    /** Hands the held cards that come after the ones shown to the callback, if there are any. */
    public void d(Callback callback, List<Card> shown) {
        CardListResponse response;
        synchronized (this) {
            int start = shown == null || shown.isEmpty() ? 0 : cards.indexOf(shown.get(shown.size() - 1)) + 1;
            if (start <= 0 && shown != null && !shown.isEmpty() || start >= cards.size()) {
                return;
            }
            response = new CardListResponse(new ArrayList<>(cards.subList(start, cards.size())), hasMore);
        }
        callback.onResult(response);
    }
}
