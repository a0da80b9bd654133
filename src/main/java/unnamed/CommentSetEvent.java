package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document's comment count is now known to be this value.
 */
public class CommentSetEvent implements IBaseEvent {
    private final String docId;
    private final int commentCount;

    public CommentSetEvent(String docId, int commentCount) {
        this.docId = docId;
        this.commentCount = commentCount;
    }

    public String getDocId() {
        return docId;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
