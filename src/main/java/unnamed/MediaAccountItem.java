package unnamed;

/**
 * A followed media account (we-media channel) in the user's channel view.
 */
public class MediaAccountItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public Channel channel;
}
