package unnamed;

import org.json.JSONObject;

/**
 * Fetches the account information of one type; the caller only reads the answer's code.
 */
public class TypeInfoRequest extends BaseRequest {

    public TypeInfoRequest(RequestCallback callback) {
        super(callback);
        request = new HttpRequest("user/get-type-info");
        apiName = "get-type-info";
    }

    public void addParam(String key, int value) {
        request.addParam(key, value);
    }

    @Override
    protected void setJsonResult(JSONObject json) {
    }
}
