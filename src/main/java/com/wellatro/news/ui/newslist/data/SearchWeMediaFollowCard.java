/*
 * Parses one "wemedia_info" search result into a followable media card. Card.fromJson first fills
 * the base card fields. The media fields are then copied from the nested "wemedia_info" object,
 * and a Channel is built from them. That Channel is what getWeMediaChannel hands out through
 * WeMediaChannelHolder, and createFrom routes the annotated factory path into the same static
 * parser.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

import unnamed.WeMediaChannelHolder;

@CardFactory(category = "Core", contentType = "wemedia_simple_info")
public class SearchWeMediaFollowCard extends ContentCard implements WeMediaChannelHolder {
    private static final long serialVersionUID = -6381455584467726253L;
    public Channel weMediaChannel;
    public String weMediaFromId;
    public String weMediaImage;
    public String weMediaName;
    public int weMediaSrcType;
    public String weMediaSum;
    public String weMediaType;
    public String weMediaAuthInfo;
    public String weMediaBookCount;


    /**
     * Returns null for null input, for a missing "wemedia_info" object, or for an empty
     * "channel_id"; otherwise it returns a card whose weMediaChannel is set.
     */
    @Nullable
    public static SearchWeMediaFollowCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SearchWeMediaFollowCard staticExtendCard = new SearchWeMediaFollowCard();

        // Base card fields are filled before the media fields, so the media parsing works on an
        // already populated instance.
        Card.fromJson(staticExtendCard, jsonObject);

        JSONObject wemediaInfo = jsonObject.optJSONObject("wemedia_info");
        if (wemediaInfo != null) {
            staticExtendCard.weMediaImage = wemediaInfo.optString("image", "");
            staticExtendCard.weMediaName = wemediaInfo.optString("name", "");
            staticExtendCard.weMediaFromId = wemediaInfo.optString("channel_id", "");
            staticExtendCard.weMediaSum = wemediaInfo.optString("summary", "");
            staticExtendCard.weMediaAuthInfo = wemediaInfo.optString("authentication", "");
            staticExtendCard.weMediaBookCount = wemediaInfo.optString("bookcount", "");
            staticExtendCard.weMediaSrcType = wemediaInfo.optInt("source_type", 0);
            staticExtendCard.weMediaPlusV = wemediaInfo.optInt("plus_v", 0);
            // A missing "type" falls back to "category", and that value is also copied into
            // channel.type below.
            staticExtendCard.weMediaType = wemediaInfo.optString("type", "category");
            // The channel id is the only required media field; the other strings default to "" and
            // the ints to 0.
            if (TextUtils.isEmpty(staticExtendCard.weMediaFromId)) {
                return null;
            } else {
                Channel channel = new Channel();
                staticExtendCard.weMediaChannel = channel;
                channel.fromId = staticExtendCard.weMediaFromId;
                channel.name = staticExtendCard.weMediaName;
                channel.type = staticExtendCard.weMediaType;
                channel.image = staticExtendCard.weMediaImage;
                return staticExtendCard;
            }
        } else {
            return null;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * Never returns null: a card without a channel, such as one built directly, gets a fresh empty
     * Channel on each call.
     */
    @Override
    public Channel getWeMediaChannel() {
        if (weMediaChannel == null) {
            return new Channel();
        }
        return weMediaChannel;
    }

    /**
     * Always true, so the follow button is shown for every card of this type.
     */
    @Override
    public boolean showBookButtuon() {
        return true;
    }
}
