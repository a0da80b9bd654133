package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;

/**
 * The channel shown first (the default channel) was switched; changed is false when it stayed.
 */
public class DefaultChannelChangedEvent implements IBaseEvent {
    public final boolean changed;
    public final Channel channel;

    public DefaultChannelChangedEvent(boolean changed, Channel channel) {
        this.changed = changed;
        this.channel = channel;
    }
}
