/*
 * Requests the channels of one group from the server, optionally only some of them, and builds a
 * Channel list from the reply's "channels" array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the channels of a group, optionally limited to the given channel ids.
 */
public class ChannelItemsRequest extends BaseRequest {
    private List<Channel> channels;

    public ChannelItemsRequest(RequestCallback callback) {
        super(callback);
        httpRequest = new HttpRequest("channel/get-channels");
        apiName = "get-channels";
    }

    public void setChannelIds(String groupId, String[] channelIds) {
        httpRequest.addParam("group_id", groupId);
        // Ids are joined with commas, so {"a","b"} is sent as "a,b"; a null or empty array leaves
        // the parameter out entirely.
        if (channelIds != null && channelIds.length > 0)
            httpRequest.addParam("channel_ids", android.text.TextUtils.join(",", channelIds));
    }

    public List<Channel> getChannels() {
        return channels;
    }

    @Override
    protected void parseResponse(JSONObject json) {
        // With no JSON the list stays null; otherwise it is a new list, empty when "channels" is
        // missing, and entries that are not objects are skipped.
        if (json == null)
            return;
        channels = new ArrayList<Channel>();
        JSONArray array = json.optJSONArray("channels");
        if (array != null)
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null)
                    channels.add(Channel.fromJson(item));
            }
    }
}
