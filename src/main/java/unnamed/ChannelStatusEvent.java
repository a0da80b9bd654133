package unnamed;

/**
 * Posted when a channel (or a media account) is subscribed or unsubscribed, so every view showing
 * it can update its button. The id is the channel's id or from id, whichever the poster had; the
 * timestamp lets a view skip the echo of its own post.
 */
public class ChannelStatusEvent extends BaseBookEvent {
    private final String fromId;
    private final String id;
    private final String name;
    private final boolean subscribed;
    private final long timestamp;

    public ChannelStatusEvent(String id, String name, boolean subscribed) {
        this(id, id, name, subscribed, System.currentTimeMillis());
    }

    public ChannelStatusEvent(String id, String name, boolean subscribed, long timestamp) {
        this(id, id, name, subscribed, timestamp);
    }

    public ChannelStatusEvent(String fromId, String id, String name, boolean subscribed) {
        this(fromId, id, name, subscribed, System.currentTimeMillis());
    }

    private ChannelStatusEvent(String fromId, String id, String name, boolean subscribed, long timestamp) {
        this.fromId = fromId;
        this.id = id;
        this.name = name;
        this.subscribed = subscribed;
        this.timestamp = timestamp;
    }

    public String getChannelId() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getFromId() {
        return fromId;
    }

    public String getName() {
        return name;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isBooked() {
        return subscribed;
    }

    public boolean isFollowed() {
        return subscribed;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
