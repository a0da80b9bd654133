package unnamed;

import org.json.JSONObject;

/**
 * A request whose reply is a JSON object; the reply is kept for the caller (getJsonResult).
 */
public abstract class BaseJSONObjectRequest extends BaseRequest {
    protected JSONObject jsonResult;

    public BaseJSONObjectRequest(ApiResponseListener listener) {
        super(listener);
    }

    @Override
    protected void setJsonResult(JSONObject json) {
        jsonResult = json;
    }

    public JSONObject getJsonResult() {
        return jsonResult;
    }
}
