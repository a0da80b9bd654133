package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * The first page of a vine list: the videos it may already hold (all of them and the ones it opens
 * with), the channel it is in, and where it was opened from.
 */
public class RefreshRequest extends BaseRequest {
    public final List<Card> fullList;
    public final List<Card> coverList;
    public final String channelId;
    public final String source;

    public RefreshRequest(List<Card> fullList, List<Card> coverList, String channelId, String source) {
        this.fullList = fullList;
        this.coverList = coverList;
        this.channelId = channelId;
        this.source = source;
    }
}
