package unnamed;

import org.json.JSONObject;

/**
 * One call of the favorites api ("favorite/..."): the reply is kept as JSON for the caller.
 */
public class FavoriteApi extends BaseApi {
    private JSONObject response;

    public FavoriteApi(String path, TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("favorite/" + path);
        mApiName = path;
    }

    public FavoriteApi param(String key, String value) {
        if (value != null) {
            mApiRequest.addParam(key, value);
        }
        return this;
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        response = json;
    }

    /** The reply, or null when the call failed. */
    public JSONObject getResponse() {
        return getAPIResult() != null && getAPIResult().isSuccessful() ? response : null;
    }
}
