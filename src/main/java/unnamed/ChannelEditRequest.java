package unnamed;

import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates or edits a channel group: its title, the channels kept by id, new channels by name and
 * the ids to delete. The answer is the stored group.
 */
public class ChannelEditRequest extends BaseRequest {
    private static final String TAG = ChannelEditRequest.class.getSimpleName();
    private final JSONObject body = new JSONObject();
    private ChannelGroup channelGroup;

    public ChannelEditRequest(RequestCallback callback) {
        super(callback);
        httpRequest = new HttpRequest("group/edit");
        apiName = "edit-group";
        httpRequest.setMethod("POST");
        httpRequest.setHasBody(true);
        setPostMode(true);
    }

    public void setChannels(String groupId, String title, String[] channelIds, String[] newNames, String[] deletedIds) {
        try {
            body.put("group_id", groupId);
            body.put("name", title);
            body.put("channels", toArray(channelIds));
            body.put("new_channels", toArray(newNames));
            body.put("deleted_channels", toArray(deletedIds));
        } catch (JSONException e) {
            LogUtils.logError(TAG, "build edit group json failed");
        }
    }

    /** Null slots (the unused tail of the caller's arrays) are left out. */
    static JSONArray toArray(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null)
            for (String v : values)
                if (v != null)
                    array.put(v);
        return array;
    }

    public ChannelGroup getChannelGroup() {
        return channelGroup;
    }

    @Override
    protected int writeBody(OutputStream out) throws RequestException {
        return writeBytes(out, body.toString().getBytes());
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null)
            return;
        JSONObject group = json.optJSONObject("group");
        channelGroup = ChannelGroup.parseGroup(group != null ? group : json);
    }
}
