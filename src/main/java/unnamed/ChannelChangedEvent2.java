package unnamed;

/**
 * The channels of a group changed (by group id), or a channel was added from a web page (from id
 * and title).
 */
public class ChannelChangedEvent2 extends ChannelEvent {
    private final String title;

    public ChannelChangedEvent2(String id) {
        this(id, null);
    }

    public ChannelChangedEvent2(String id, String title) {
        super(id, null);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
