/*
 * Builds a scrollable "theme_aggregate" card whose items are theme-center entries parsed from the
 * "themes" array. Base content fields come from ContentCard.fromJSON, and the whole card is
 * dropped unless NORMAL_COUNT items survive parsing.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "theme_aggregate")
public class ThemeCenterListCard extends ContentCard {
    private static final long serialVersionUID = 4;
    public static final int NORMAL_COUNT = 4;
    public ArrayList<Card> contentList;

    @Nullable
    public static ThemeCenterListCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ThemeCenterListCard card = new ThemeCenterListCard();
        ContentCard.fromJSON(card, json);

        JSONArray contentArr = json.optJSONArray("themes");
        card.cardSubType = json.optString("cardSubType");
        card.contentList = new ArrayList<>();
        if (contentArr != null) {
            int contentCount = contentArr.length();
            for (int i = 0; i < contentCount; ++i) {
                // optJSONObject yields null for an entry that is not an object,
                // ThemeCenterItemCard.fromJson then returns null, and the entry is skipped.
                JSONObject cardJson = contentArr.optJSONObject(i);
                ThemeCenterItemCard themeCenterCard = ThemeCenterItemCard.fromJson(cardJson);
                if (themeCenterCard != null) {
                    card.contentList.add(themeCenterCard);
                }
            }
        }
        // item is less than 4, no display
        if (card.contentList.size() < NORMAL_COUNT) {
            // For example, six themes of which three are not objects leave three items, and 3 < 4,
            // so null is returned; a missing array gives zero items and also null.
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    @Override
    public boolean canScroll() {
        return true;
    }
}
