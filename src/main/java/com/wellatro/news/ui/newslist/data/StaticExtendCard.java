/*
 * Parses a static extension card whose display data sits in a nested "cardDisplayInfo" object.
 * fromJSON fills the base card fields, reads the sub type, and copies the action type, action and
 * target image URL. It accepts the card only when a target image URL is present. createFrom
 * delegates to fromJSON for the factory path.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "static_extend")
public class StaticExtendCard extends Card implements Serializable {

    private static final long serialVersionUID = 1L;

    public String actionType = null;
    public String action = null;
    public String targetImgUrl = null;
    public String cardSubType = "";

    public StaticExtendCard() {
        super();
    }

    /**
     * Returns null for null input, for a missing "cardDisplayInfo", or for an empty
     * "targetImageUrl".
     */
    public static StaticExtendCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        StaticExtendCard staticExtendCard = new StaticExtendCard();
        Card.fromJson(staticExtendCard, jsonObject);

        // optString gives "" when "cardSubType" is absent, so cardSubType is never null after
        // parsing.
        staticExtendCard.cardSubType = jsonObject.optString("cardSubType");
        JSONObject displayInfo = jsonObject.optJSONObject("cardDisplayInfo");

        if (displayInfo != null) {
            staticExtendCard.actionType = displayInfo.optString("actionType");
            staticExtendCard.action = displayInfo.optString("action");
            staticExtendCard.targetImgUrl = displayInfo.optString("targetImageUrl");
        }
        // Without "cardDisplayInfo" the URL keeps its null initial value, and the card is rejected
        // here as well.
        if (TextUtils.isEmpty(staticExtendCard.targetImgUrl)) {
            return null;
        }

        return staticExtendCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

}
