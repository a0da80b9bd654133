package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a channel card was bound: the channel list should refresh when shown next (any
 * type but 0 asks for it).
 */
public class ChannelRefreshEvent implements IBaseEvent {
    public final int type;
    public final boolean needRefresh;

    public ChannelRefreshEvent(int type) {
        this.type = type;
        this.needRefresh = type != 0;
    }
}
