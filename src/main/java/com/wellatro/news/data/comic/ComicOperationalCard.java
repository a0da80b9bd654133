/*
 * Parses an operational comic card: the base card fields, a "documents" array of album entries and
 * optional header display info. It then runs the inherited content parsing, whose results are
 * limited to albums by the parent class. The card always reports that it can scroll.
 */
package com.wellatro.news.data.comic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "operational_regular")
public class ComicOperationalCard extends ComicComplexListAlbum {
    @Nullable
    public static ComicOperationalCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        ComicOperationalCard cel = new ComicOperationalCard();
        Card.fromJson(cel, jsonObj);
        cel.contentArray = jsonObj.optJSONArray("documents");
        // contentArray and an empty contentList must both be set before parseContentCards runs at
        // the end.
        cel.contentList = new ArrayList<>();
        JSONObject cardDisplayInfoJsonObj = jsonObj.optJSONObject("cardDisplayInfo");
        CardDisplayInfo info = new CardDisplayInfo();
        // Display info is only attached when "cardDisplayInfo" is present. Otherwise mDisplayInfo
        // keeps whatever value it already had.
        if (cardDisplayInfoJsonObj != null) {
            info.headerName = cardDisplayInfoJsonObj.optString("headerName");
            info.headerIcon = cardDisplayInfoJsonObj.optString("headerIcon");
            info.targetDisplayFlag = cardDisplayInfoJsonObj.optInt("targetDisplayFlag");
            cel.mDisplayInfo = info;
        }
        cel.parseContentCards();
        return cel;
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    /**
     * Returns a new parsed card and leaves this factory instance unchanged.
     */
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
