package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * A holder of a horizontal list item that shows one card (used to report which cards were seen).
 */
public interface CardItemHolder {
    Card getCard();
}
