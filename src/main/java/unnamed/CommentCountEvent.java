package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the comment count of a doc changed, so the pages showing the doc update it.
 */
public class CommentCountEvent implements IBaseEvent {
    public final String docId;
    public final int commentCount;

    public CommentCountEvent(String docId, int commentCount) {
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
