package unnamed;

/** Shares a document in a circle as a post, with what the user wrote about it. */
public class SendFeedRequest extends CircleRequest {
    public SendFeedRequest(ApiResponseListener listener) {
        super("circle/send-feed", listener);
    }

    public void setTarget(String circleId, String docId) {
        addParam("circle_id", circleId);
        addParam("docid", docId);
    }

    public void setComment(String comment) {
        addParam("comment", comment);
    }
}
