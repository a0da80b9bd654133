package unnamed;

import com.torbedor.iReader.bookLibrary.model.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel lists as the channel store keeps them: JSON arrays of channels (with their list type:
 * 0 the user's, 1 more, 2 activity) and comma-joined ids.
 */
public class ChannelListUtils {

    public static String toJson(ArrayList<Channel> channels, int type) {
        JSONArray array = new JSONArray();
        if (channels != null) {
            for (Channel c : channels) {
                try {
                    JSONObject o = new JSONObject();
                    o.put(Channel.ID, c.id);
                    o.put(Channel.NAME, c.name);
                    o.put(Channel.URL, c.url);
                    o.put(Channel.IS_EDIT, c.isEditable);
                    o.put(Channel.ISNATIVE, c.isNative);
                    o.put(Channel.SHOW_NEW_ICON, c.showNewIcon);
                    o.put(Channel.PREFERENCE, c.preference);
                    o.put(Channel.SORT_INDEX, c.sortIndex);
                    o.put("type", type);
                    array.put(o);
                } catch (Exception e) {
                    // a channel that cannot be written is left out
                }
            }
        }
        return array.toString();
    }

    public static String joinIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }
}
