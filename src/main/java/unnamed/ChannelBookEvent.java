package unnamed;

/**
 * Posted when a channel's booked state changed, so channel lists refresh their book state.
 */
public class ChannelBookEvent extends BaseBookEvent {
    private final String channelId;

    public ChannelBookEvent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
