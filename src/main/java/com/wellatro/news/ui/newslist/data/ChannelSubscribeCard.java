/*
 * Parses a navigation card that points to either a channel or a keyword. fromJson maps the "type"
 * string to a numeric code and reads the "channel" object, with stricter rules for channels than
 * for keywords. It then copies the read values into the card's Channel object and collects the
 * names from "columns" as sub tabs. Any missing required field makes it return null.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "search_navigation")
public class ChannelSubscribeCard extends ContentCard {

    private static final long serialVersionUID = 4657968481631884867L;

    /**
     * Filled at the end of fromJson from the separate channel* fields, not parsed directly from
     * JSON.
     */
    public Channel channel = new Channel();

    /* Common data from Card */
    public int type;
    public boolean hasAdded;

    /* Channel Data */
    public String channelType;
    public String channelFromId;
    public String channelName;
    public String channelImage;

    /* Card data */
    public boolean channelShareFlag = true;

    public JSONObject adCardJson;
    public Card adCard;

    /**sub tabs*/
    public List<String> channelSubTabs;

    /**
     * Starts true like channelShareFlag. At parse time both are inverted into the Channel's
     * unSubscribable and unshareFlag, so a freshly parsed channel is shareable and subscribable.
     */
    public boolean channelSubscribeFlag = true;

    /**
     * True when the string is null or has length zero.
     */
    private static boolean checkNull(String o) {
        return (o == null || TextUtils.isEmpty(o));
    }

    @Nullable
    public static ChannelSubscribeCard fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }

        ChannelSubscribeCard card = new ChannelSubscribeCard();
        ContentCard.fromJSON(card, object);
        String type = object.optString("type");
        // optString returns "" rather than null for a missing key, so this rejects cards without a
        // "type".
        if (type == null || TextUtils.isEmpty(type)) {
            return null;
        }

        // 61: channel, 62: keyword
        if (TextUtils.equals("channel", type)) {
            card.type = 61;
        } else if (TextUtils.equals("keyword", type)) {
            card.type = 62;
        } else {
            return null;
        }

        JSONObject channelObj = object.optJSONObject("channel");
        if (channelObj == null) {
            return null;
        }
        // Channel entries need a non-empty fromId, name and type; a missing image is allowed.
        if (card.type == 61) {
            card.channelFromId = channelObj.optString("fromId");
            card.channelName = channelObj.optString("name");
            card.channelType = channelObj.optString("type");
            card.channelImage = channelObj.optString("image");
            card.hasAdded = channelObj.optBoolean("has_added");
            if (checkNull(card.channelFromId) || checkNull(card.channelName)
                    || checkNull(card.channelType)) {
                return null;
            }
        } else if (card.type == 62) {
            card.channelFromId = channelObj.optString("fromId");
            card.channelName = channelObj.optString("name");
            card.hasAdded = channelObj.optBoolean("has_added");
            if (checkNull(card.channelName)) {
                return null;
            }
        }
        card.channel.fromId = card.channelFromId;
        card.channel.name = card.channelName;
        card.channel.type = card.channelType;
        card.channel.image = card.channelImage;
        card.channel.unshareFlag = !card.channelShareFlag;
        card.channel.unSubscribable = !card.channelSubscribeFlag;
        //process columns
        JSONArray columns = object.optJSONArray("columns");
        // channelSubTabs stays null without a "columns" array, and becomes an empty list when the
        // array holds no named objects.
        if (columns != null) {
            card.channelSubTabs = new ArrayList<>();
            for (int i = 0; i < columns.length(); i++) {
                JSONObject column = columns.optJSONObject(i);
                if (column != null) {
                    String name = column.optString("name");
                    if (name != null && !TextUtils.isEmpty(name)) {
                        card.channelSubTabs.add(name);
                    }
                }
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
