package unnamed;

import com.wellatro.news.data.Channel;

/**
 * A channel was subscribed (or the attempt failed), or the shown channel changed (selected).
 */
public class ChannelChangeEvent extends ChannelEvent {
    private final String channelName;
    private final boolean successful;
    /** The channel now shown, when the event is about the shown channel. */
    public Channel channel;
    public boolean selected;

    public ChannelChangeEvent(String channelId, String channelName, boolean successful) {
        super(channelId, null);
        this.channelName = channelName;
        this.successful = successful;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
