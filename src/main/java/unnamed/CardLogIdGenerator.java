package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The log id card reports carry: the one the card already has, else its display type (0 when it
 * has none).
 */
public final class CardLogIdGenerator {
    private CardLogIdGenerator() {
    }

    public static int generate(Card card) {
        if (card == null) {
            return 0;
        }
        if (card.cardLogId != 0) {
            return card.cardLogId;
        }
        return Math.max(card.displayType, 0);
    }

    public static int getLogId(Card card) {
        return generate(card);
    }
}
