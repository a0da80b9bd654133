package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;

/**
 * Tells the cards related to a we-media account: those that carry the account's channel. The list
 * shows such a card under a header naming the account, so the card's own source line gives way
 * to the account's name.
 */
public class RelatedCardChecker {

    public static boolean isRelated(Card card) {
        return card instanceof IWeMediaInfo && ((IWeMediaInfo) card).getWeMediaChannel() != null;
    }

    public static boolean isRelatedCard(Card card) {
        return isRelated(card);
    }

    /** A we-media header goes above the card when the card belongs to an account. */
    public static boolean needWeMediaHeader(Card card) {
        return isRelated(card);
    }

    /** The account's name, or null when the card belongs to none. */
    public static String getRelatedSource(Card card) {
        if (!isRelated(card)) {
            return null;
        }
        Channel channel = ((IWeMediaInfo) card).getWeMediaChannel();
        return channel.name;
    }
}
