package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document was opened from a list of the given source type.
 */
public class NewsBrowseEvent implements IBaseEvent {
    private final String docId;
    private final int sourceType;

    public NewsBrowseEvent(String docId, int sourceType) {
        this.docId = docId;
        this.sourceType = sourceType;
    }

    public String getDocId() {
        return docId;
    }

    public int getSourceType() {
        return sourceType;
    }
}
