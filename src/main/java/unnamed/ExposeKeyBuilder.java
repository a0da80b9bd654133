package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Keys under which card exposures are recorded, so one shown card (or one item of a card) is
 * reported once: its type, impression, id and display type; an item's key adds its own id to its
 * card's.
 */
public class ExposeKeyBuilder {

    public static String build(Card card) {
        if (card == null) {
            return "";
        }
        return card.cType + "_" + card.impId + "_" + card.id + "_" + card.displayType;
    }

    public static String cardKey(Card card) {
        return build(card);
    }

    public static String itemKey(Card card, Card item) {
        return build(card) + "_" + (item == null ? "" : item.id);
    }
}
