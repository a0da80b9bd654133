package unnamed;

import org.json.JSONObject;

/**
 * A prize activity a we-media author may enter a published video in, as the server lists it.
 */
public class PrizeInfo {
    public final String id;
    public final String title;
    public final String image;

    public PrizeInfo(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        image = json.optString("image");
    }
}
