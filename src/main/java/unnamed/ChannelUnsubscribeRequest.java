package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unsubscribes channels (or an app group's channels) on the server; the reply names the channels
 * it removed. A ResultListener, when given, hears success or failure once the request has run.
 */
public class ChannelUnsubscribeRequest extends BaseRequest {
    private final List<String> removedChannelIds = new ArrayList<>();
    private ChannelGroup group;
    private ResultListener resultListener;
    /** execute() calls itself again on a retry; the listener hears only the outer call. */
    private int depth;

    public interface ResultListener {
        void onSuccess();

        void onFailure();
    }

    public ChannelUnsubscribeRequest(ApiResponseListener listener) {
        super(listener);
        request = new HttpRequest("channel/unsubscribe");
        apiName = "unsubscribe-channels";
    }

    /** Unsubscribes the channels of the group (an app). */
    public ChannelUnsubscribeRequest(ChannelGroup group, ResultListener resultListener) {
        this((ApiResponseListener) null);
        this.group = group;
        this.resultListener = resultListener;
    }

    public void setChannelIds(String[] channelIds) {
        StringBuilder ids = new StringBuilder();
        for (String id : channelIds) {
            if (id != null) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
        }
        request.addParam("channel_ids", ids.toString());
        if (group != null && group.fromId != null) {
            request.addParam("group_fromid", group.fromId);
        }
    }

    public List<String> getRemovedChannelIds() {
        return removedChannelIds;
    }

    @Override
    protected void setJsonResult(JSONObject json) {
        removedChannelIds.clear();
        JSONArray removed = json.optJSONArray("removed_channels");
        if (removed != null) {
            for (int i = 0; i < removed.length(); i++) {
                removedChannelIds.add(removed.optString(i));
            }
        }
    }

    /** Runs the request here and tells the ResultListener how it went. */
    @Override
    public void execute() throws RequestException, RequestServerException {
        boolean ok = false;
        depth++;
        try {
            super.execute();
            ok = response != null && response.getCode() == 0;
        } finally {
            depth--;
            if (depth == 0 && resultListener != null) {
                if (ok) {
                    resultListener.onSuccess();
                } else {
                    resultListener.onFailure();
                }
            }
        }
    }
}
