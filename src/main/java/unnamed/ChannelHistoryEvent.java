package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted after a channel's list came back, telling whether the channel's read-history entry should
 * show.
 */
public class ChannelHistoryEvent implements IBaseEvent {
    public final String channelFromId;
    public final boolean show;

    public ChannelHistoryEvent(String channelFromId, boolean show) {
        this.channelFromId = channelFromId;
        this.show = show;
    }
}
