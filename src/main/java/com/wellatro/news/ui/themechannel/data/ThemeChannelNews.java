/*
 * Follows the same pattern as the other theme channel cards, here over a News item. fromJSON runs
 * the News field parser, then reads the theme channel object and the theme source id from the same
 * JSON.
 */
package com.wellatro.news.ui.themechannel.data;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.ThemeChannelCard;

@CreateByFactory(createBy = "CardFactoryForNormalNews", contentType = "news")
public class ThemeChannelNews extends News implements ThemeChannelCard {
    private static final long serialVersionUID = 3L;

    private Channel themeChannel;
    private String themeFromId;

    @Nullable
    public static ThemeChannelNews fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        ThemeChannelNews card = new ThemeChannelNews();
        News.parseNewsFields(jsonObject, card);
        parseChannelInfo(card, jsonObject);
        parseThemeFromId(card, jsonObject);
        return card;
    }

    private static void parseChannelInfo(ThemeChannelNews card, JSONObject jsonObject) {
        // A missing or non-object "theme_channel_info" leaves themeChannel null, so callers of
        // getThemeChannel must handle null.
        JSONObject jsonObject1 = jsonObject.optJSONObject("theme_channel_info");
        if (jsonObject1 != null) {
            card.themeChannel = Channel.fromJSON(jsonObject1);
        } else {
            card.themeChannel = null;
        }
    }

    private static void parseThemeFromId(ThemeChannelNews card, JSONObject jsonObject) {
        // optString yields an empty string rather than null when the key is absent.
        card.themeFromId = jsonObject.optString("theme_fromid");
    }

    @Override
    public Card createFrom(JSONObject jsonObject) {
        return ThemeChannelNews.fromJSON(jsonObject);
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
