/*
 * Represents channel cards of type 37 built from JSON in two ways. parse reads the full card,
 * including image, name, summary, id, type, flags, texts and a list of channels. It returns the
 * card only when isValid finds every required part present. fromJson builds a lighter card around
 * a single channel and checks nothing beyond a null input.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelCard extends NewsItem implements Serializable {
    public String imageUrl = null;
    public String name = null;
    public String summary = null;
    public String type = null;
    public int appcardType = -1;
    public ArrayList<Channel> channels = null;
    public int dtype = -1;
    public boolean hasAdded = false;

    public String updateQuantity = null;
    public String description;
    /** Extra statistics the server wants back with the click report. */
    public String statsExtra;
    /** The one channel of a sub-channel card (see fromJson). */
    public Channel channel;

    /** A sub-channel card: the common item fields and the channel the JSON describes. */
    public static ChannelCard fromJson(JSONObject json) {
        if (json == null) return null;
        ChannelCard card = new ChannelCard();
        NewsItem.parseCommon(card, json);
        card.channel = Channel.fromJson(json);
        return card;
    }

    public ChannelCard() {
        cardType = 37;
    }

    public static ChannelCard parse(JSONObject json) {
        if (json == null) return null;

        ChannelCard channel = new ChannelCard();
        NewsItem.parseCommon(channel, json);

        channel.imageUrl = json.optString("image");
        channel.name = json.optString("name");
        channel.summary = json.optString("summary");
        // The JSON id is stored as cardId after parseCommon runs, so it replaces whatever was
        // there, and isValid requires it.
        channel.cardId = json.optString("id");
        channel.type = json.optString("type");
        // A missing appcard_type reads as 0, not -1, so isValid rejects it only when the JSON
        // holds -1. dtype defaults to -1, so an absent dtype is rejected.
        channel.appcardType = json.optInt("appcard_type");
        channel.dtype = json.optInt("dtype", -1);
        channel.hasAdded = json.optBoolean("has_added");

        channel.updateQuantity = json.optString("update_quantity");
        channel.description = json.optString("description");
        channel.statsExtra = json.optString("stats_extra");

        // Entries that are not objects, or that Channel.fromJson turns into null, are skipped. A
        // missing array leaves channels null, and isValid needs at least one channel.
        JSONArray array = json.optJSONArray("channels");
        if (array != null) {
            channel.channels = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    Channel localchannel = Channel.fromJson(jsonObject);
                    if (localchannel != null) {
                        channel.channels.add(localchannel);
                    }
                }
            }
        }
        return !isValid(channel) ? null : channel;
    }

    private static boolean isValid(ChannelCard channelCard) {
        return channelCard != null && !TextUtils.isEmpty(channelCard.imageUrl) && !TextUtils.isEmpty(channelCard.name)
                && !TextUtils.isEmpty(channelCard.summary) && !TextUtils.isEmpty(channelCard.cardId)
                && !TextUtils.isEmpty(channelCard.type)
                && channelCard.dtype != -1 && channelCard.appcardType != -1
                && channelCard.channels != null && channelCard.channels.size() > 0;
    }
}
