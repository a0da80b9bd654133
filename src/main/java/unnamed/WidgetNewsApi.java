/*
 * Fetches the widget news list and keeps the raw reply for getJsonData; parameters are added
 * through addParam before sending.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class WidgetNewsApi extends BaseRequest implements
		AccountApi.JsonProvider {
    private JSONObject jsonData = null;

    public WidgetNewsApi(RequestCallback cb) {
        super(cb);
        request = new HttpRequest("channel/news-list-for-widget");
        apiName = "news-list-for-widget";
    }

    public void addParam(String key, String val) {
        // A pair with an empty or null key or value is dropped silently.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(val)) {
            return;
        }

        request.putParam(key, val);
    }

    @Override
    protected void parseResponse(JSONObject jsonData) {
        // Stores the reply as it is, null included.
        this.jsonData = jsonData;
    }

    @Override
    public JSONObject getJsonData() {
        return jsonData;
    }
}
