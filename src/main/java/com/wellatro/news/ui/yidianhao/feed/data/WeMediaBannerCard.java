/*
 * Parses a wemedia_banner content card from JSON and rejects it when it has no header background
 * image.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(
        category = "Core",
        contentType = "wemedia_banner"
)
public class WeMediaBannerCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public WeMediaBannerCard() {
    }

    @Nullable
    public static WeMediaBannerCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaBannerCard card = new WeMediaBannerCard();
        ContentCard.fromJSON(card, json);
        // A banner without display info, or with an empty headerBgImage, yields null, so the
        // caller gets no card rather than one without a background.
        if (card.mDisplayInfo == null || TextUtils.isEmpty(card.mDisplayInfo.headerBgImage)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
