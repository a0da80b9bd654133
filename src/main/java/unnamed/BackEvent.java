package unnamed;

/**
 * The user came back from a document opened from a channel list; the list selects that card
 * again.
 */
public class BackEvent extends ChannelEvent {
    private final int sourceType;

    public BackEvent() {
        this(null, null, 0);
    }

    public BackEvent(String channelId, String docId, int sourceType) {
        super(channelId, docId);
        this.sourceType = sourceType;
    }

    /** The card of the document the user came back from. */
    public String getCardId() {
        return itemId;
    }

    public int getSourceType() {
        return sourceType;
    }
}
