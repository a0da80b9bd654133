/*
 * Builds a "push/more-info" request that carries the push id. Once the base task delivers a
 * successful reply, it copies the reply's bubble fields into this task, where callers read them
 * afterwards.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Asks "push/more-info" about a push (push_id): the toolbar bubble of the article it opened.
 */
public class PushMoreInfoTask extends ApiTask {
    private boolean bubbleEnabled;
    private boolean bubbleValid;
    private String bubbleContent = "";
    private String bubbleType = "";
    private int bubbleCount;

    /**
     * The request and API name must be set here, before setPushId, which adds its parameter to
     * this request.
     */
    public PushMoreInfoTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("push/more-info");
        mApiName = "push-more-info";
    }

    public void setPushId(String pushId) {
        mApiRequest.addParam("push_id", pushId);
    }

    /** Reads the "bubble" object of a successful reply. */
    @Override
    public void parseResponseContent(JSONObject json) {
        // Without a "bubble" object every field keeps its start value: disabled, invalid, empty
        // strings and count 0. Keys missing inside the object read the same way.
        JSONObject bubble = json.optJSONObject("bubble");
        if (bubble == null) {
            return;
        }
        bubbleEnabled = bubble.optBoolean("enable");
        bubbleValid = bubble.optBoolean("valid");
        bubbleContent = bubble.optString("content");
        bubbleType = bubble.optString("type");
        bubbleCount = bubble.optInt("count");
    }

    public boolean isBubbleEnabled() {
        return bubbleEnabled;
    }

    public boolean isBubbleValid() {
        return bubbleValid;
    }

    public String getBubbleContent() {
        return bubbleContent;
    }

    public String getBubbleType() {
        return bubbleType;
    }

    public int getBubbleCount() {
        return bubbleCount;
    }
}
