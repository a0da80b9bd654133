package unnamed;

/**
 * The comment count of a document changed.
 */
public class DataChangedEvent extends ItemEvent {
    private final int count;

    public DataChangedEvent(String docId, int count) {
        super(docId);
        this.count = count;
    }

    public String getDocId() {
        return itemId;
    }

    public int getCount() {
        return count;
    }
}
