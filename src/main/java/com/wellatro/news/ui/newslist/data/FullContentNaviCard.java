/*
 * Parses a navigation card for three content types, turning each object in "columns" into a
 * FullContentNaviItem linked back to this card. It records a display style that falls back to
 * button when an icon- or editor-style item lacks an icon. canShowCard applies a rule per type:
 * olympic cards need a header background image (when display info exists) and at least five items
 * that all have icons; movie cards need at least three items that all have icons; others need at
 * least three items.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = {"interest_navigation", "olympic_navigation", "movie_navigation"})
public class FullContentNaviCard extends ComplexListCard<FullContentNaviItem> {
    public static final String Display_Default = "button";
    public static final String Display_Icon = "icon";
    public static final String Display_Editor = "editor";
    public static final String Display_Tab = "tab";
    // An alias of Display_Default, so both hold "button".
    public static final String Display_Button = Display_Default;
    private static final long serialVersionUID = 2L;

    public String mDisplayStyle = Display_Default;

    @Nullable
    public static FullContentNaviCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        FullContentNaviCard card = new FullContentNaviCard();
        ComplexListCard.fromJSON(card, jsonObject);

        // Starts empty so that parseContentCards appends only the items parsed from "columns".
        card.contentList = new ArrayList<>();
        card.contentArray = jsonObject.optJSONArray("columns");
        
        // Defaults to button when the key is missing, and parseContentCards may still downgrade
        // it.
        card.mDisplayStyle = jsonObject.optString("displayStyle", Display_Default);

        card.parseContentCards();
        return card;
    }

    private boolean specialCheck() {
        CardDisplayInfo mDisplayInfo = this.mDisplayInfo;
        // Only display info that exists but has no header background fails; null display info
        // skips this requirement.
        if (mDisplayInfo != null && TextUtils.isEmpty(mDisplayInfo.headerBgImage)) {
            return false;
        }

        if (contentList != null && contentList.size() >= 5) {
            for (FullContentNaviItem item : contentList) {
                if (TextUtils.isEmpty(item.icon)) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    private boolean movieCheck() {
        if (contentList != null && contentList.size() >= 3) {
            for (FullContentNaviItem item : contentList) {
                if (TextUtils.isEmpty(item.icon)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean canShowCard() {
        // An olympic card that passes specialCheck reaches the final size test, which then holds
        // because specialCheck already required five items.
        if ("olympic_navigation".equalsIgnoreCase(cType) && !specialCheck()) {
            return false;
        }

        if ("movie_navigation".equalsIgnoreCase(cType)) {
            return movieCheck();
        }
        return contentList != null && contentList.size() >= 3;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int loc) {

    }

    @Override
    public void parseContentCards() {
        if (contentArray == null) return;
        for (int i = 0; i < contentArray.length(); i++) {
            JSONObject data = contentArray.optJSONObject(i);
            if (data != null) {
                FullContentNaviItem contentParsed = FullContentNaviItem.fromJson(data);
                if (contentParsed != null) {
                    contentParsed.parentCard = this;
                    contentList.add(contentParsed);
                    // The comparison ignores case; with style "icon", a single item without an
                    // icon switches the whole card to button, and that setting stays for later
                    // items.
                    if (Display_Icon.equalsIgnoreCase(mDisplayStyle) || Display_Editor.equalsIgnoreCase(mDisplayStyle)) {
                        if (TextUtils.isEmpty(contentParsed.icon)) {
                            mDisplayStyle = Display_Default;
                        }
                    }
                }
            }
        }
    }

}
