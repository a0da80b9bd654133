package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "deep_data" parameter a browser link opens the app with: a JSON object.
 */
public class DeepLinkParser {

    /** The object, or null when the text is empty or no JSON object. */
    public static JSONObject parse(String deepData) {
        if (TextUtils.isEmpty(deepData)) {
            return null;
        }
        try {
            return new JSONObject(deepData);
        } catch (JSONException e) {
            return null;
        }
    }
}
