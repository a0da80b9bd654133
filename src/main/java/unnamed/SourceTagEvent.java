package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel's list came with a source tag, shown as the search hint of that channel.
 */
public class SourceTagEvent implements IBaseEvent {
    public final String channelId;
    public final String searchHint;

    public SourceTagEvent(String channelId, String searchHint) {
        this.channelId = channelId;
        this.searchHint = searchHint;
    }
}
