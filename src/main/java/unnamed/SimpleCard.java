package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Card with no state of its own beyond Card (the card base).
 */
public class SimpleCard extends Card {
    public SimpleCard() {
        super();
    }
}
