package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An app (group of channels) was added.
 */
public class AppAddedEvent implements IBaseEvent {
    public final ChannelGroup group;

    public AppAddedEvent(ChannelGroup group) {
        this.group = group;
    }
}
