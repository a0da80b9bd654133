/*
 * Parses a channel-update card of type 44: its id, name, image, update counts and flags. It also
 * reads the id of the first listed channel and the title and doc id of that channel's first
 * related document. The id is required; without it parse returns null. JSON errors in the channel
 * part are logged and leave those fields unset, but the card is still returned.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUpdateCard extends NewsItem implements Serializable{
    public String id;
    public String name;
    public String imageUrl;
    public String updateNumber;
    public String updateQuantity;
    public String channelId;
    public String relatedTitle;
    public String relatedDocId;
    public String extraText;
    public boolean flagUnused = false;
	public int dtype = 59;
	
    public ChannelUpdateCard(){
        cardType = 44;
    }

    /** The user has opened the card's channel since it was shown. */
    public boolean viewed;
    /** Extra statistics the server wants back with the click report. */
    public String statsExtra;
    public boolean hideRedPoint;

    public static ChannelUpdateCard parse(JSONObject json){
        if (json == null) return null;
        ChannelUpdateCard channel = new ChannelUpdateCard();
        NewsItem.parseCommon(channel, json);

        String id = json.optString("id");
        if (TextUtils.isEmpty(id))  return null;

        channel.id = id;
        channel.name = json.optString("name");
        channel.imageUrl = json.optString("image");
        channel.updateQuantity = json.optString("update_quantity");
        channel.updateNumber = json.optString("update_number");
        channel.statsExtra = json.optString("stats_extra");
        // A missing hide_red_point reads as false, so the red point shows by default.
        channel.hideRedPoint = json.optBoolean("hide_red_point");
        // A missing dtype keeps the field default of 59.
        channel.dtype = json.optInt("dtype", channel.dtype);

        try {
            JSONArray channels = json.optJSONArray("channels");
            if (channels != null && channels.length() > 0) {
                // Only the first channel is read, and below it only that channel's first related
                // document.
                JSONObject object = (JSONObject) channels.get(0);
                channel.channelId = object.optString("id");

                JSONArray relateds = object.optJSONArray("related_doc");
                if (relateds != null && relateds.length() > 0) {
                    JSONObject related = (JSONObject) relateds.get(0);
                    channel.relatedTitle = related.optString("title");
                    channel.relatedDocId = related.optString("docid");

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
