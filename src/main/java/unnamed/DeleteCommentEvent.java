package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A comment of a document was deleted; carries the document's comment count after it.
 */
public class DeleteCommentEvent implements IBaseEvent {
    public final String docId;
    public final int commentCount;

    public DeleteCommentEvent(String docId, int commentCount) {
        this.docId = docId;
        this.commentCount = commentCount;
    }

    public String getDocId() {
        return docId;
    }
}
