/*
 * Requests the "activity/get-activity" endpoint. When the answer holds an "activity" object, its
 * id, count, url and name go to ActivityState.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Asks the server for the current activity (campaign) page and stores it in ActivityState.
 */
public class ActivityFetcher extends BaseRequest {

    public ActivityFetcher(ApiResponseListener listener) {
        super(listener);
        request = new HttpRequest("activity/get-activity");
        apiName = "get-activity";
    }

    public void fetch() {
        dispatch();
    }

    @Override
    protected void setJsonResult(JSONObject json) {
        JSONObject activity = json.optJSONObject("activity");
        if (activity != null) {
            // Missing fields fall back to 0 for numbers and null for strings. Without an
            // "activity" object the state is left unchanged.
            ActivityState.getInstance().update(activity.optInt("id", 0), activity.optInt("count", 0),
                    activity.optString("url", null), activity.optString("name", null));
        }
    }
}
