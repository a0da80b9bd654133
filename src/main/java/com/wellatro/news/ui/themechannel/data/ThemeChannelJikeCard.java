/*
 * Builds a JikeCard from feed JSON and adds the theme channel it belongs to, so theme channel
 * screens can read it through ThemeChannelCard. The static fromJSON fills the base card fields
 * first and the theme fields after. The instance method createFrom lets a factory use one instance
 * to build new cards. The card always asks for a book button and serves as its own related card.
 */
package com.wellatro.news.ui.themechannel.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.ThemeChannelCard;

@CreateByFactory(createBy = "CardFactoryForJike", contentType = "duanneirong")
public class ThemeChannelJikeCard extends JikeCard implements ThemeChannelCard {
    private static final long serialVersionUID = 8035514628480381146L;

    private Channel themeChannel;
    private String themeFromId;

    @Nullable
    public static ThemeChannelJikeCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        ThemeChannelJikeCard card = new ThemeChannelJikeCard();
        JikeCard.parseCardFields(jsonObject, card);
        parseChannelInfo(card, jsonObject);
        parseThemeFromId(card, jsonObject);
        return card;
    }

    private static void parseChannelInfo(ThemeChannelJikeCard card, JSONObject jsonObject) {
        JSONObject jsonObject1 = jsonObject.optJSONObject("theme_channel_info");
        if (jsonObject1 != null) {
            card.themeChannel = Channel.fromJSON(jsonObject1);
        } else {
            card.themeChannel = null;
        }
    }

    private static void parseThemeFromId(ThemeChannelJikeCard card, JSONObject jsonObject) {
        card.themeFromId = jsonObject.optString("theme_fromid");
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return ThemeChannelJikeCard.fromJSON(jsonObject);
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
