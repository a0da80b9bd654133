package unnamed;

/** Comments on a circle's post; the attachment is the comment it answers. */
public class CommentRequest2 extends CircleRequest {
    public CommentRequest2(ApiResponseListener listener) {
        super("circle/comment-feed", listener);
    }

    public void setParams(String circleId, String feedId, String comment) {
        addParam("circle_id", circleId);
        addParam("feed_id", feedId);
        addParam("comment", comment);
    }

    public void setAttachment(String commentId) {
        addParam("reply_to", commentId);
    }
}
