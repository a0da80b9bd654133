package unnamed;

import org.json.JSONObject;

/**
 * A channel shown as a person or topic tile (actors of a movie, recommended and searched channels),
 * with the picture and log fields of the card it came in.
 */
public class ActorInfo extends Channel {
    public String title;
    public String imageUrl;
    public String cover;
    public String docId;
    public String channelId;
    public String itemId;
    public String impId;
    public String logMeta;

    public static ActorInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ActorInfo info = copy(ChannelItem.fromJson(json), new ActorInfo());
        if (info == null) {
            return null;
        }
        info.title = json.optString("title", info.name);
        info.imageUrl = json.optString("image_url", info.image);
        info.cover = json.optString("cover", null);
        info.docId = json.optString("docid", null);
        info.channelId = json.optString("channel_id", info.id);
        info.itemId = json.optString("itemid", info.id);
        info.impId = info.impressionId;
        info.logMeta = info.meta;
        return info;
    }
}
