package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The deep-share data a link opened the app with, as JSON.
 */
public class DeepShareUtil {

    /** The data when it is JSON, else {"deep_data": data}; null when there is none. */
    public static JSONObject buildDeepShareJson(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            JSONObject json = new JSONObject();
            try {
                json.put("deep_data", data);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }
}
