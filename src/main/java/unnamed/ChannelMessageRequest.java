package unnamed;

/**
 * A request for the messages (red points, notices) of the novel channel, handed to
 * MessageChannelManager.
 */
public class ChannelMessageRequest {
    /** When the request was made. */
    public final long time = System.currentTimeMillis();
}
