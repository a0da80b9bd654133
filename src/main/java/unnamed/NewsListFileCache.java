package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * The cache file of the user-content (UGC) news list. The list has one cache, whatever the source
 * type it was loaded for.
 */
public class NewsListFileCache {
    private static final int UGC_LIST_ID = 181;

    public static List<Card> read() {
        return NewsCacheFile.read(null, UGC_LIST_ID);
    }

    public static void write(Channel channel, boolean append, int sourceType) {
        NewsCacheFile.write(channel, append, UGC_LIST_ID);
    }
}
