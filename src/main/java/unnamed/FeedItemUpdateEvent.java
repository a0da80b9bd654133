package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.event.IBaseEvent;

/**
 * A comment in a feed changed (for example it got replies); carries the document and the comment
 * as it is now.
 */
public class FeedItemUpdateEvent implements IBaseEvent {
    private final String docId;
    private final Comment comment;

    public FeedItemUpdateEvent(String docId, Comment comment) {
        this.docId = docId;
        this.comment = comment;
    }

    public String getDocId() {
        return docId;
    }

    public Comment getValue() {
        return comment;
    }

    public Comment getComment() {
        return comment;
    }

    public String getCommentId() {
        return comment == null ? null : comment.id;
    }

    public int getCommentCount() {
        return comment == null ? 0 : comment.commentCount;
    }
}
