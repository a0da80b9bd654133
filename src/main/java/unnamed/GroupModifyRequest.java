/*
 * Sends a POST to group/modify with the JSON body that setGroup fills and parses the reply into a
 * ChannelGroup. setGroup has to run before sending, since writeBody writes whatever the body holds
 * at that moment; getGroup stays null until a non-null reply is parsed.
 */
package unnamed;

import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renames a group and sends its channels (by id, new ones by name); the answer is the group.
 */
public class GroupModifyRequest extends BaseRequest {
    private static final String TAG = GroupModifyRequest.class.getSimpleName();
    private final JSONObject body = new JSONObject();
    private ChannelGroup group;

    public GroupModifyRequest(RequestCallback callback) {
        super(callback);
        httpRequest = new HttpRequest("group/modify");
        apiName = "modify-group";
        httpRequest.setMethod("POST");
        httpRequest.setHasBody(true);
        setPostMode(true);
    }

    /**
     * Calling it again replaces the same keys; if a put fails, the keys put before it stay in the
     * body.
     */
    public void setGroup(String groupId, String title, String[] channelIds, String[] newNames) {
        try {
            body.put("group_id", groupId);
            body.put("name", title);
            body.put("channels", ChannelEditRequest.toArray(channelIds));
            body.put("new_channels", ChannelEditRequest.toArray(newNames));
        } catch (JSONException e) {
            LogUtils.logError(TAG, "build modify group json failed");
        }
    }

    public ChannelGroup getGroup() {
        return group;
    }

    /** The server's code, or -1 when no answer arrived. */
    public int getErrorCode() {
        RequestResult2 result = getResult();
        return result != null ? result.getCode() : -1;
    }

    @Override
    protected int writeBody(OutputStream out) throws RequestException {
        // The body is serialised only now, so it reflects every setGroup call made before sending.
        return writeBytes(out, body.toString().getBytes());
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null)
            return;
        // The reply may wrap the group in a "group" object or give its fields at the top level;
        // both are parsed the same way.
        JSONObject g = json.optJSONObject("group");
        group = ChannelGroup.parseGroup(g != null ? g : json);
    }
}
