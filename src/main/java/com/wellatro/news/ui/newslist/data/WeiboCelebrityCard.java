/*
 * Parses a "tweet" feed item into a celebrity post card and exposes its media channel through
 * WeMediaChannelProvider. fromJson reads the author block from "wemedia_info", or from
 * "related_wemedia" when the first is absent, and falls back between their differently named keys.
 * It rejects the card when the name, avatar or images are missing.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.WeMediaChannelProvider;

@CardFactory(category = "Core", contentType = "tweet")
public class WeiboCelebrityCard extends ContentCard implements WeMediaChannelProvider {
    private static final long serialVersionUID = -6327618648986818271L;
    public String name;
    public String nameInfo;
    /**
     * Stays "empty" unless the item carries a "tags" array, whose first entry then replaces it.
     */
    public String gifMark = "empty";
    public String profile_url;
    public Channel weMediaChannel;
    public boolean showBookButtuon;
    public boolean yidianhaoFlag;

    @Nullable
    public static WeiboCelebrityCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeiboCelebrityCard card = new WeiboCelebrityCard();

        ContentCard.fromJSON(card, json);

        JSONArray tags = json.optJSONArray("tags");
        if (tags != null) {
            card.gifMark = tags.optString(0);
        }
        // The two author blocks name the same data differently, so each field tries the
        // wemedia_info key first and the related_wemedia key second.
        JSONObject media_info = json.optJSONObject("wemedia_info");
        if(media_info == null){
            media_info = json.optJSONObject("related_wemedia");
        }
        if (media_info != null) {
            card.profile_url = media_info.optString("image");
            if (TextUtils.isEmpty(card.profile_url)) {
                card.profile_url = media_info.optString("media_pic");           //related_wemedia的字段
            }
            card.name = media_info.optString("name");
            if (TextUtils.isEmpty(card.name)) {
                card.name = media_info.optString("media_name");                //related_wemedia的字段
            }
            card.nameInfo = media_info.optString("media_domain");
            // The channel's category takes the media domain and falls back to a fixed label when
            // that is empty; without an author block a new empty Channel is stored instead.
            card.weMediaChannel = Channel.fromJSON(media_info);
            Channel channel = card.weMediaChannel;
            channel.category = media_info.optString("media_domain");
            if (TextUtils.isEmpty(channel.category)) {
                channel.category = "微博名人";
            }
        } else {
            card.weMediaChannel = new Channel();
        }
        // Only a display_flag of 1 turns the subscribe button on; a missing key counts as 0.
        card.showBookButtuon = json.optInt("display_flag", 0) == 1;

        // Checked after all parsing: a card without a name, an avatar or at least one image in
        // imageUrls after the base parse is dropped as null.
        if (TextUtils.isEmpty(card.name) || TextUtils.isEmpty(card.profile_url) || card.imageUrls == null || card.imageUrls.isEmpty()) {
            return null;
        }
        if ("wemedia".equalsIgnoreCase(card.displayScope)) {
            card.yidianhaoFlag = true;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public Channel getWeMediaChannel() {
        return this.weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return this.showBookButtuon;
    }
}
