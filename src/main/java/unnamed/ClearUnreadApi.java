/*
 * Defines a request to the push clear-unread endpoint with no parameters; the reply body is
 * ignored.
 */
package unnamed;

import org.json.JSONObject;

public class ClearUnreadApi extends BaseRequest {
    public ClearUnreadApi(ApiResponseListener listener) {
        super(listener);
        this.request = new HttpRequest("push/clear-unread-for-android");
        this.apiName = "clear-unread-for-android";
    }

    @Override
    protected void onResponse(JSONObject json) {
    }
}
