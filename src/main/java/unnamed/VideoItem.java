package unnamed;

/**
 * A video document; playUrl is the stream the player opens.
 */
public class VideoItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String playUrl;
    /** Stream of a live video. */
    public String streamUrl;
}
