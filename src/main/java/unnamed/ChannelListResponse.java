/*
 * Parses a channel-list reply into the selected id, its categories and its channels. The
 * "selected" and "categories" keys are required, and any JSON error there makes the result null,
 * while the channel list is optional.
 */
package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListResponse {
    public LinkedList<CategoryInfo> categories = new LinkedList<CategoryInfo>();
    public LinkedList<ChannelItem> channels = new LinkedList<ChannelItem>();
    public String selectedId = null;

    public static ChannelListResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChannelListResponse result = new ChannelListResponse();
        try {
            result.selectedId = json.getString("selected");
            JSONArray categories = json.getJSONArray("categories");
            // Categories that CategoryInfo.parse rejects are skipped instead of failing the whole
            // response.
            for (int i = 0; i < categories.length(); i++) {
                CategoryInfo category = CategoryInfo.parse(categories.getJSONObject(i));
                if (category != null) {
                    result.categories.add(category);
                }
            }
        } catch (JSONException e) {
            return null;
        }
        try {
            JSONArray channellist = json.getJSONArray("channels");
            for (int i = 0; i < channellist.length(); i++) {
                ChannelItem channel = ChannelItem.fromJson(channellist.getJSONObject(i));
                if (channel != null) {
                    result.channels.add(channel);
                }
            }
        } catch (JSONException ignored) {
        }
        return result;
    }
}
