package unnamed;

import org.json.JSONObject;

/**
 * Fetches the new messages and notices of the user and stores them for the message center.
 */
public class MessageFetchTask extends BaseRequest {

    public MessageFetchTask(ApiResponseListener listener) {
        super(listener);
        request = new HttpRequest("user/get-messages");
        apiName = "get-messages";
        request.addParam("userid", MessageDataManager.getUserId());
    }

    @Override
    protected void setJsonResult(JSONObject json) {
        MessageDataManager.saveMessages(json.optJSONArray("messages"));
    }

    public RequestResult2 getTaskStatus() {
        return getResponse();
    }

    public RequestResult2 getNoticeResult() {
        return getResponse();
    }

    public RequestResult2 getFeedbackResult() {
        return getResponse();
    }
}
