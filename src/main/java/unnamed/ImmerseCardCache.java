package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

/**
 * Hands the card lists to the immersive video page in memory (too large for intent extras).
 */
public final class ImmerseCardCache {
    private static ArrayList<Card> cards;
    private static ArrayList<Card> relatedCards;

    private ImmerseCardCache() {
    }

    public static synchronized void setCards(ArrayList<Card> list) {
        cards = list;
    }

    public static synchronized void setRelatedCards(ArrayList<Card> list) {
        relatedCards = list;
    }

    public static synchronized ArrayList<Card> getCards() {
        return cards;
    }

    public static synchronized ArrayList<Card> getRelatedCards() {
        return relatedCards;
    }
}
