package unnamed;

/** A reader's feedback about a document ("proxy/feedback"), sent from a feedback page. */
public class FeedbackTask extends FeedbackRequest {

    public FeedbackTask(ApiResponseListener listener) {
        super(listener);
    }

    public void setContent(String feedback, String username) {
        setFeedbackAndUsername(feedback, username);
    }

    public void setDocInfo(String docId, String channelId) {
        setDocAndChannel(docId, channelId);
    }
}
