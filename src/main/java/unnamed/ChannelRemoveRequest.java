/*
 * POSTs the ids passed to setChannelIds as a JSON body to group/delete and parses the groups that
 * remain from the reply. setChannelIds has to be called before writeBody runs. getChannelGroups
 * returns null until parseResponse has received a non-null JSON reply.
 */
package unnamed;

import java.io.OutputStream;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes channel groups by id; the answer holds the groups that remain.
 */
public class ChannelRemoveRequest extends BaseRequest {
    private static final String TAG = ChannelRemoveRequest.class.getSimpleName();
    private String[] channelIds;
    private LinkedList<ChannelGroup> channelGroups;

    public ChannelRemoveRequest(RequestCallback callback) {
        super(callback);
        httpRequest = new HttpRequest("group/delete");
        apiName = "delete-group";
        httpRequest.setMethod("POST");
        httpRequest.setHasBody(true);
        setPostMode(true);
    }

    public void setChannelIds(String[] ids) {
        channelIds = ids;
    }

    public LinkedList<ChannelGroup> getChannelGroups() {
        return channelGroups;
    }

    @Override
    protected int writeBody(OutputStream out) throws RequestException {
        JSONObject body = new JSONObject();
        try {
            // The body has the form {"deleted_groups": [ids…]}. If building it throws
            // JSONException, the error is logged and 0 is returned without writing anything.
            body.put("deleted_groups", ChannelEditRequest.toArray(channelIds));
        } catch (JSONException e) {
            LogUtils.logError(TAG, "build delete group json failed");
            return 0;
        }
        // getBytes with no argument uses the platform default charset, which is UTF-8 on Android.
        return writeBytes(out, body.toString().getBytes());
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null)
            return;
        // Each reply builds a fresh list. A reply without "groups" yields an empty list, and
        // entries for which parseGroup returns null are dropped.
        channelGroups = new LinkedList<ChannelGroup>();
        JSONArray groups = json.optJSONArray("groups");
        if (groups != null)
            for (int i = 0; i < groups.length(); i++) {
                ChannelGroup group = ChannelGroup.parseGroup(groups.optJSONObject(i));
                if (group != null)
                    channelGroups.add(group);
            }
    }
}
