/*
 * Parses a search-result card for a media account, taking its icon, name and channel from the
 * nested "wemedia_info" object.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "wemedia")
public class SearchResultWeMediaCard extends ContentCard {
    private static final long serialVersionUID = 5622836134110230134L;
    /**
     * 媒体号URL
     */
    public String weMeidaUrl;

    /**
     * 媒体号图标
     */
    public String weMediaImgUrl;
    /**
     * 媒体号名称
     */
    public String weMediaName;

    /**
     * 媒体频道
     */
    public Channel weMediaChannel;

    @Nullable
    public static SearchResultWeMediaCard fromJson(JSONObject jsonMediaObj) {
        if (jsonMediaObj == null)
            return null;

        SearchResultWeMediaCard card = new SearchResultWeMediaCard();
        Card.fromJson(card, jsonMediaObj);
        JSONObject jsonWeMediaInfo = jsonMediaObj.optJSONObject("wemedia_info");
        // Without "wemedia_info" the card is dropped by returning null, even though the base
        // fields were already parsed.
        if (jsonWeMediaInfo == null)
            return null;
        card.weMediaImgUrl = jsonWeMediaInfo.optString("image");
        card.weMediaName = jsonWeMediaInfo.optString("name");
        // media_domain is copied into both the card's channelId and the channel's category, so
        // both carry the same domain value.
        card.channelId = jsonWeMediaInfo.optString("media_domain");
        // The channel is built from the nested info object, not from the outer JSON.
        card.weMediaChannel = Channel.fromJSON(jsonWeMediaInfo);
        card.weMediaChannel.category = jsonWeMediaInfo.optString("media_domain");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
