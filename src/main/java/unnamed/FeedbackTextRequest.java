package unnamed;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Sends a text feedback message with the client info; the reply holds the stored message.
 * execute() sends it in the background and answers on the main thread.
 */
public class FeedbackTextRequest extends BaseRequest {
    private Feedback feedback;
    private boolean dispatched;

    public FeedbackTextRequest(RequestCallback callback) {
        super(callback);
        request = new HttpRequest("feedback/send-text");
        requestName = "send-feedback-text";
    }

    public void setParams(String content, String clientInfoJson) {
        request.setMethod("POST");
        request.addParam("content", URLEncoder.encode(content));
        request.addParam("clientInfo", URLEncoder.encode(clientInfoJson == null ? "" : clientInfoJson));
    }

    /** The first call hands the request to a worker thread, which then runs it for real. */
    @Override
    public void execute() {
        if (!dispatched) {
            dispatched = true;
            dispatch();
            return;
        }
        try {
            super.execute();
        } catch (Exception e) {
            feedback = null;
        }
    }

    @Override
    protected void onResult(JSONObject jo) {
        JSONObject item = jo == null ? null : jo.optJSONObject("feedback");
        if (item != null) {
            feedback = Feedback.fromJson(item);
        }
    }

    /** The message as the server stored it, or null when sending failed. */
    public Feedback getFeedback() {
        return feedback;
    }
}
