package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

/** Offline cards of a channel; see {@link OfflineCardUtil}. */
public class OfflineFileReader {
    public static ArrayList<Card> read(Channel channel, int count) {
        return OfflineCardUtil.loadCards(channel, count);
    }
}
