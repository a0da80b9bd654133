/*
 * Wraps a PictureGalleryCard with theme channel data for theme channel screens. fromJSON parses
 * the gallery fields, then the theme channel object and the theme source id. Unlike the other
 * theme channel cards here, a missing channel object is replaced by a new default Channel.
 */
package com.wellatro.news.ui.themechannel.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.ThemeChannelCard;

@CreateByFactory(createBy = "CardFactoryForPictureGallery", contentType = "picture_gallery")
public class ThemeChannelPictureGalleryCard extends PictureGalleryCard implements ThemeChannelCard {
    private static final long serialVersionUID = 3L;

    private Channel themeChannel;
    private String themeFromId;

    @Nullable
    public static ThemeChannelPictureGalleryCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        ThemeChannelPictureGalleryCard card = new ThemeChannelPictureGalleryCard();
        PictureGalleryCard.parseCardFields(jsonObject, card);
        parseChannelInfo(card, jsonObject);
        parseThemeFromId(card, jsonObject);
        return card;
    }

    private static void parseChannelInfo(ThemeChannelPictureGalleryCard card, JSONObject jsonObject) {
        JSONObject jsonObject1 = jsonObject.optJSONObject("theme_channel_info");
        if (jsonObject1 != null) {
            card.themeChannel = Channel.fromJSON(jsonObject1);
        } else {
            // With no "theme_channel_info" object, a default-constructed Channel is stored. A card
            // whose JSON lacks the key therefore still returns a non-null Channel from
            // getThemeChannel.
            card.themeChannel = new Channel();
        }
    }

    private static void parseThemeFromId(ThemeChannelPictureGalleryCard card, JSONObject jsonObject) {
        card.themeFromId = jsonObject.optString("theme_fromid");
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return ThemeChannelPictureGalleryCard.fromJSON(jsonObject);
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
