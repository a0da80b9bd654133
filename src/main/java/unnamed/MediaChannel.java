package unnamed;

import org.json.JSONObject;

/**
 * A media (wemedia) channel shown as a list item; sortKey orders the list.
 */
public class MediaChannel extends NewsItem {
    private static final long serialVersionUID = 1L;

    public Channel channel;
    public long sortKey;

    /** Null when the object holds no valid channel. */
    public static MediaChannel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Channel channel = Channel.fromJson(json);
        if (channel == null) {
            return null;
        }
        MediaChannel item = new MediaChannel();
        parseItemFields(item, json);
        item.channel = channel;
        return item;
    }
}
