/*
 * Adds theme channel data to a VideoLiveCard. fromJSON parses the video live fields through the
 * base parser, then sets the theme channel and theme source id read from the same JSON object. The
 * card names itself as its related card and always asks for a book button.
 */
package com.wellatro.news.ui.themechannel.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.ThemeChannelCard;

@CreateByFactory(createBy = "CardFactoryForVideoLive", contentType = "video_live")
public class ThemeChannelVideoCard extends VideoLiveCard implements ThemeChannelCard {
    private static final long serialVersionUID = -2333685762676259046L;

    private Channel themeChannel;
    private String themeFromId;

    @Nullable
    public static ThemeChannelVideoCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        ThemeChannelVideoCard card = new ThemeChannelVideoCard();
        VideoLiveCard.parseCardFields(jsonObject, card);

        parseChannelInfo(card, jsonObject);
        parseThemeFromId(card, jsonObject);

        return card;
    }

    private static void parseChannelInfo(ThemeChannelVideoCard card, JSONObject jsonObject) {
        // themeChannel stays null when the JSON has no "theme_channel_info" object, as in the Jike
        // and News variants.
        JSONObject jsonObject1 = jsonObject.optJSONObject("theme_channel_info");
        if (jsonObject1 != null) {
            card.themeChannel = Channel.fromJSON(jsonObject1);
        } else {
            card.themeChannel = null;
        }
    }

    private static void parseThemeFromId(ThemeChannelVideoCard card, JSONObject jsonObject) {
        card.themeFromId = jsonObject.optString("theme_fromid");
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return ThemeChannelVideoCard.fromJSON(jsonObject);
    }

    @Override
    public Card getRelatedCard() {
        return this;
    }

    @Override
    public boolean showBookButton() {
        return true;
    }

    @Override
    public Channel getThemeChannel() {
        return themeChannel;
    }
}
