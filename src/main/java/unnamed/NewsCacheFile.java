package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

/**
 * Keeps a channel's news list in a cache file named by a list id (e.g. 14 for the push history),
 * so the list can be shown before the server answers.
 */
public class NewsCacheFile {

    private static String path(int listId) {
        return StorageUtils.getCacheDir() + "/newsList_" + listId;
    }

    /** The cached cards of the list, or an empty list when nothing was cached. */
    @SuppressWarnings("unchecked")
    public static ArrayList<Card> read(Channel channel, int listId) {
        Object cached = FileStorage2.readObject(path(listId));
        return cached instanceof ArrayList ? (ArrayList<Card>) cached : new ArrayList<Card>();
    }

    /** Writes the channel's news list; with append the cards go after the ones already cached. */
    public static void write(Channel channel, boolean append, int listId) {
        if (channel == null) {
            return;
        }
        ArrayList<Card> cards = append ? read(channel, listId) : new ArrayList<Card>();
        cards.addAll(channel.newsList);
        FileStorage2.writeObject(cards, path(listId));
    }
}
