package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Told when a comment page changed its card (comment count and the like).
 */
public interface CardUpdateListener {
    void onCardUpdate(Card card);
}
