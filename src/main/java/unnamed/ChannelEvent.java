package unnamed;

/**
 * An event about a channel (and, when set, one item of it).
 */
public class ChannelEvent extends ItemEvent {
    protected final String channelId;

    public ChannelEvent(String channelId, String itemId) {
        super(itemId);
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
