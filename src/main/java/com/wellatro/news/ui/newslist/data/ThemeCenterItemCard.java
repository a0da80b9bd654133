/*
 * Models one entry of a theme-center list, holding theme details, an optional display-info block
 * and content cards built from the "documents" array. contentArray and an empty contentList are
 * set before the inherited parseContentCards runs, because the parseContentCard override appends
 * to contentList. The card is shown only when at least one content card was kept.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ThemeInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 专题中心卡
 */
public class ThemeCenterItemCard extends ComplexListCard<Card> implements IThemeInfo {

    private static final long serialVersionUID = 2;

    public ThemeInfo themeInfo = new ThemeInfo();

    @Nullable
    public static ThemeCenterItemCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ThemeCenterItemCard card = new ThemeCenterItemCard();
        // ThemeInfo is read from the top-level object, not from a nested theme_info key.
        card.themeInfo = ThemeInfo.fromJSON(json);

        card.contentArray = json.optJSONArray("documents");
        card.contentList = new ArrayList<>();

        // Without display_info, mDisplayInfo is left unassigned here.
        JSONObject displayInfo = json.optJSONObject("display_info");
        CardDisplayInfo cardDisplayInfo = new CardDisplayInfo();
        if (displayInfo != null) {
            cardDisplayInfo.actionType = displayInfo.optString("actionType");
            cardDisplayInfo.action = displayInfo.optString("action");
            cardDisplayInfo.targetDisplayFlag = displayInfo.optInt("targetDisplayFlag");
            cardDisplayInfo.targetName = displayInfo.optString("targetName");
            card.mDisplayInfo = cardDisplayInfo;
        }

        card.parseContentCards();

        return card;
    }


    @Override
    public boolean canShowCard() {
        return contentList != null && contentList.size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    /**
     * Null cards are dropped, and each kept card is tagged with this card's id as its newsListType
     * when that id is non-empty.
     */
    @Override
    public void parseContentCard(Card card, int pos) {
        if (null == card) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        contentList.add(card);
    }

    @Override
    public ThemeInfo getThemeInfo() {
        return themeInfo;
    }
}
