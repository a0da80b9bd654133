package unnamed;

/**
 * Reports a problem with a document ("interact/bad-feedback"): the doc, the channel it was read
 * in, the user's complaint and name.
 */
public class BadFeedbackDocApi extends BaseApi {

    public BadFeedbackDocApi(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("interact/bad-feedback");
        mApiName = "bad-feedback";
    }

    public void setDoc(String docId, String channelId) {
        mApiRequest.addParam("docid", docId);
        mApiRequest.addParam("channel_id", channelId);
    }

    public void setFeedback(String feedback, String userName) {
        mApiRequest.addParam("feedback", feedback);
        mApiRequest.addParam("username", userName);
    }
}
