package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds and deletes channels of one group in a single call; the answer holds the subscribed
 * channels (with their server ids) and the deleted ids.
 */
public class ChannelUpdateRequest extends BaseRequest {
    private static final String TAG = ChannelUpdateRequest.class.getSimpleName();
    private final JSONObject body = new JSONObject();
    private List<Channel> subscribedChannels;
    private List<String> deletedIds;

    public ChannelUpdateRequest(RequestCallback callback) {
        super(callback);
        httpRequest = new HttpRequest("channel/batch-update");
        apiName = "batch-update-channel";
        httpRequest.setMethod("POST");
        httpRequest.setHasBody(true);
        setPostMode(true);
    }

    public void setChannels(List<Channel> subscribed, List<Channel> deleted, String source, String groupId) {
        try {
            JSONArray added = new JSONArray();
            if (subscribed != null)
                for (Channel ch : subscribed)
                    added.put(TextUtils.isEmpty(ch.id) ? ch.fromId : ch.id);
            JSONArray removed = new JSONArray();
            if (deleted != null)
                for (Channel ch : deleted)
                    removed.put(ch.id);
            body.put("created_channels", added);
            body.put("deleted_channels", removed);
            body.put("position", source);
            body.put("group_id", groupId);
        } catch (JSONException e) {
            LogUtils.logError(TAG, "build update channel json failed");
        }
    }

    public List<Channel> getSubscribedChannels() {
        return subscribedChannels;
    }

    public List<String> getDeletedIds() {
        return deletedIds;
    }

    @Override
    protected int writeBody(OutputStream out) throws RequestException {
        return writeBytes(out, body.toString().getBytes());
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null)
            return;
        subscribedChannels = new ArrayList<Channel>();
        JSONArray created = json.optJSONArray("created_channels");
        if (created != null)
            for (int i = 0; i < created.length(); i++) {
                JSONObject item = created.optJSONObject(i);
                if (item != null)
                    subscribedChannels.add(Channel.fromJson(item));
            }
        deletedIds = new ArrayList<String>();
        JSONArray deleted = json.optJSONArray("deleted_channels");
        if (deleted != null)
            for (int i = 0; i < deleted.length(); i++)
                deletedIds.add(deleted.optString(i));
    }
}
