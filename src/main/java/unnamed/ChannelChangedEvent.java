package unnamed;

import com.wellatro.news.data.Channel;

/**
 * A channel was subscribed or unsubscribed (subscribed tells which), or became the active one.
 */
public class ChannelChangedEvent extends ChannelEvent {
    private final String channelName;
    private final boolean subscribed;
    /** Set when the event says which channel is now active. */
    public boolean active;
    public Channel channel;

    public ChannelChangedEvent(String channelId, String channelName, boolean subscribed) {
        super(channelId, null);
        this.channelName = channelName;
        this.subscribed = subscribed;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /** The event names a channel. */
    public boolean isSuccess() {
        return channelId != null && channelId.length() > 0;
    }
}
