package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the user's channel groups out of the "user_channels" JSON text the login and user-info
 * answers carry (an array of groups, each with its channels).
 */
public class UserChannelParser {
    private static final String TAG = UserChannelParser.class.getSimpleName();

    /** The groups in order; null for empty or malformed text. */
    public static LinkedList<ChannelGroup> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            LinkedList<ChannelGroup> groups = new LinkedList<ChannelGroup>();
            for (int i = 0; i < array.length(); i++) {
                ChannelGroup group = ChannelGroup.parseGroup(array.optJSONObject(i));
                if (group != null) {
                    groups.add(group);
                }
            }
            return groups;
        } catch (JSONException e) {
            LogUtils.logError(TAG, "parse user channels failed");
            return null;
        }
    }
}
