/*
 * Parses a welfare help card showing a background image and, optionally, a phone section with a
 * "more" link. fromJson fills the base card fields and reads the rest from the nested "extra"
 * object. It validates the required URLs and, when the more tab is wanted, builds a
 * CardDisplayInfo with a URL action and footer text. createFrom delegates to fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "welfare_suicide")
public class SuicideHelpCard extends Card {

    private static final long serialVersionUID = 2L;


    public String mBgUrl;
    public String mPhoneBgUrl;
    public String mPhoneNumber;
    public boolean needMoreTab;

    /**
     * Strings start as "" so a directly constructed card never holds null in these fields.
     */
    public SuicideHelpCard() {
        mBgUrl = "";
        mPhoneBgUrl = "";
        mPhoneNumber = "";
        needMoreTab = false;
    }

    /**
     * Returns null for null input, a missing "extra", or an empty "bgImgUrl".
     */
    @Nullable
    public static SuicideHelpCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        SuicideHelpCard card = new SuicideHelpCard();
        Card.fromJson(card, jsonObject);

        JSONObject extra = jsonObject.optJSONObject("extra");
        if (extra == null) {
            return null;
        }
        card.mBgUrl = extra.optString("bgImgUrl");
        card.mPhoneBgUrl = extra.optString("phonebgUrl");
        card.mPhoneNumber = extra.optString("phoneNumber");
        // The more-info URL is kept in a local and used only as the display action, not stored in
        // a field of its own.
        String action = extra.optString("moreInfoUrl");
        card.needMoreTab = extra.optBoolean("needMoreTab", false);

        if (TextUtils.isEmpty(card.mBgUrl)) {
            return null;
        }
        // The more tab needs all three of the phone background, the phone number and the more-info
        // URL. If any is empty, the whole card is rejected, not just the tab.
        if (card.needMoreTab && (TextUtils.isEmpty(card.mPhoneBgUrl) || TextUtils.isEmpty(card.mPhoneNumber) || TextUtils.isEmpty(action))) {
            return null;
        }

        // mDisplayInfo is replaced only when the tab is needed; otherwise whatever Card.fromJson
        // set is kept.
        if (card.needMoreTab) {
            card.mDisplayInfo = new CardDisplayInfo();
            card.mDisplayInfo.action = action;
            card.mDisplayInfo.actionType = "url";
            card.mDisplayInfo.footerTitle = "更多免费咨询";
        }


        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

}
