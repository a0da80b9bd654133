/*
 * Parses a gallery card from JSON by filling the base card fields, then turning each element of
 * "contents" into a picture entry with its own display info and optional label. An entry is kept
 * only when its picUrl is non-empty, and the whole card is rejected with null unless at least
 * three entries survive. createFrom delegates to the static fromJson, so both paths share the same
 * rules.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "loading_gallery")
public class DiscoveryGalleryPicCard extends Card {
    private static final long serialVersionUID = 763228184659702474L;

    /**
     * Holds only entries with a non-empty picUrl and stays empty when "contents" is missing.
     */
    public List<DiscoveryGalleryPicContent> contentList = new ArrayList<>();

    @Nullable
    public static DiscoveryGalleryPicCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        DiscoveryGalleryPicCard card = new DiscoveryGalleryPicCard();
        // Base fields are filled before the contents are read, so the card is already initialized
        // when the count check rejects it.
        Card.fromJson(card, jsonObject);

        JSONArray array = jsonObject.optJSONArray("contents");
        if (array != null) {
            final int len = array.length();
            for (int i = 0; i < len; ++i) {
                // optJSONObject gives null for a non-object element; fromJSON then returns null
                // and the loop skips that element.
                JSONObject cardObj = array.optJSONObject(i);
                DiscoveryGalleryPicContent content = DiscoveryGalleryPicContent.fromJSON(cardObj);
                if (content != null) {
                    card.contentList.add(content);
                }
            }
        }

        // For example, five elements where three lack picUrl leave two entries, so null is
        // returned instead of a card.
        if (card.contentList.size() < 3) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }


    public static class DiscoveryGalleryPicContent implements Serializable {
        private static final long serialVersionUID = -5257595866821940655L;

        public String picUrl = "";
        public CardDisplayInfo cardDisplayInfo;
        public String type = "";
        public String title;
        public LabelContent labelContent;

        @Nullable
        public static DiscoveryGalleryPicContent fromJSON(JSONObject json) {
            if (json == null) return null;

            DiscoveryGalleryPicContent content = new DiscoveryGalleryPicContent();
            content.picUrl = json.optString("picUrl");
            content.type = json.optString("type");
            // CardDisplayInfo.fromJSON writes into a Card, so a temporary Card receives the parsed
            // display info and only its mDisplayInfo is kept.
            Card card = new Card();
            CardDisplayInfo.fromJSON(card, json);
            content.cardDisplayInfo = card.mDisplayInfo;
            content.title = json.optString("title");
            // Null when "label" is missing, is not an object, or fails LabelContent's checks.
            content.labelContent = LabelContent.fromJSON(json.optJSONObject("label"));

            // The check comes after all fields are read, so an entry without a picture URL is
            // discarded even if its label and title are valid.
            if (TextUtils.isEmpty(content.picUrl)) {
                return null;
            }

            return content;
        }
    }

    public static class LabelContent implements Serializable {
        private static final long serialVersionUID = 5460537202965632523L;

        public String text;
        public String textColor;
        public String backgroundColor;
        public String borderColor;

        @Nullable
        public static LabelContent fromJSON(JSONObject json) {
            if (json == null) return null;

            LabelContent content = new LabelContent();
            content.text = json.optString("text");
            content.textColor = json.optString("text_color");
            content.backgroundColor = json.optString("background_color");
            content.borderColor = json.optString("border_color");

            if (!content.isValid()) {
                return null;
            }

            return content;
        }

        /**
         * borderColor is not required; the other three values must be non-empty, and optString
         * yields "" for a missing key, so a missing key fails.
         */
        private boolean isValid() {
            return !TextUtils.isEmpty(text) &&
                    !TextUtils.isEmpty(textColor) &&
                    !TextUtils.isEmpty(backgroundColor);
        }
    }
}
