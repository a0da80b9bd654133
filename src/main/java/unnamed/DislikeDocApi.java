package unnamed;

import org.json.JSONObject;

/**
 * Tells the server the user dislikes a document ("interact/dislike-news"); the caller adds the
 * parameters one by one.
 */
public class DislikeDocApi extends BaseApi {

    public DislikeDocApi(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("interact/dislike-news");
        mApiName = "dislike-news";
    }

    public void addParam(String key, String value) {
        mApiRequest.addParam(key, value);
    }

    @Override
    public void parseResponseContent(JSONObject response) {
        // The reply carries only the status.
    }
}
