package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The favourite state the user gave documents during this run, by doc id, so a document opened
 * again shows it even when the card object is an older copy.
 */
public class DocLikeStateCache {
    private static final Map<String, Boolean> liked = new ConcurrentHashMap<>();

    private static String key(Card card) {
        if (card == null) {
            return null;
        }
        return TextUtils.isEmpty(card.docid) ? card.id : card.docid;
    }

    private static void put(Card card, boolean isLiked) {
        String key = key(card);
        if (!TextUtils.isEmpty(key)) {
            liked.put(key, isLiked);
        }
    }

    public static void markFavorite(Card card) {
        put(card, true);
    }

    /** A document the user gave bad feedback on is no longer a favourite. */
    public static void markBadFeedback(Card card) {
        put(card, false);
    }

    /** Unfavourited or removed. */
    public static void remove(Card card) {
        put(card, false);
    }

    /** The state given during this run, else the card's own. */
    public static boolean isLiked(Card card) {
        String key = key(card);
        Boolean state = TextUtils.isEmpty(key) ? null : liked.get(key);
        return state != null ? state : card != null && card.isLike;
    }
}
