package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card of recommended channels in a row (card type 25), pinned on top of the list or not, with
 * a banner above it or not. channels and channelList are the same list.
 */
public class BannerCard extends NewsItem {
    public boolean pinned;
    public boolean hasBanner;
    public String description;
    public ArrayList<ActorInfo> channels = new ArrayList<>();
    public ArrayList<ActorInfo> channelList = channels;

    public static BannerCard parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        BannerCard card = new BannerCard();
        parseCommon(card, json);
        card.type = 25;
        card.pinned = json.optBoolean("pinned", false);
        card.hasBanner = json.optJSONObject("banner") != null;
        card.description = json.optString("description", null);
        JSONArray array = json.optJSONArray("channels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ActorInfo info = ActorInfo.parse(array.optJSONObject(i));
                if (info != null) {
                    card.channels.add(info);
                }
            }
        }
        return card;
    }
}
