package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** The user's channel list changed (refreshed when the flag is set). */
public class ChannelListChangedEvent implements IBaseEvent {
    public final boolean refresh;

    public ChannelListChangedEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
