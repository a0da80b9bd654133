/*
 * Parses one category object with id, name and image; channels is left empty here, and the result
 * is null for null input or a missing id or image.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryInfo {
    public String id;
    public String image;
    public LinkedList<ChannelItem> channels = new LinkedList<ChannelItem>();
    public String name;

    public static CategoryInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        CategoryInfo result = new CategoryInfo();
        try {
            result.id = json.getString("id");
            result.name = JsonUtils.getJsonString(json, "name");
            // A missing or empty "name" falls back to the "text" key.
            if (TextUtils.isEmpty(result.name)) {
                result.name = JsonUtils.getJsonString(json, "text");
            }
            result.image = json.getString("image");
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
