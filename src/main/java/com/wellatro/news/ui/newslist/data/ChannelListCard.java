/*
 * Builds a list card of recommended channels from a JSON object. fromJSON fills the shared
 * list-card fields, stores the raw "channels" array and reads the display options.
 * parseContentCards then turns each array entry into a RecommendChannelCard child that points back
 * to this card. The array must be stored and contentList allocated before parseContentCards runs,
 * and fromJSON keeps that order.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.JsonHelper;

@CardFactory(category = "Core", contentType = "channellist")
public class ChannelListCard extends ComplexListCard<RecommendChannelCard> {

    private static final long serialVersionUID = 2L;

    /**
     * Display style string from "displayStyle"; when the key is absent it falls back to
     * Display_Tab, that is "tab".
     */
    public String mDisplayStyle;
    public boolean show_explore;
    public String show_explore_reason;

    @Nullable
    public static ChannelListCard fromJSON(JSONObject object) {
        if (object == null) {
            return null;
        }
        ChannelListCard card = new ChannelListCard();
        ComplexListCard.fromJSON(card, object);
        // Allocated before parseContentCards appends to it; without it the first add would hit a
        // null list.
        card.contentList = new ArrayList<>();
        card.contentArray = object.optJSONArray("channels");
        card.mDisplayStyle = object.optString("displayStyle", Display_Tab);
        card.show_explore = JsonHelper.defaultDirection(object, "show_explore", false);
        card.show_explore_reason = JsonHelper.surface(object, "show_explore_reason");
        // Runs before the header check below, since that check reads card.mDisplayInfo.
        CardDisplayInfo.fromJSON(card, object);
        /**
         * header title may be empty pass the headerName field to headerTitle field
         * */
        if ("channellist_actor_navigation".equals(card.id)
                && TextUtils.isEmpty(card.mDisplayInfo.headerTitle) && !TextUtils.isEmpty(card.mDisplayInfo.headerName)) {
            card.mDisplayInfo.headerTitle = card.mDisplayInfo.headerName;
        }
        card.parseContentCards();
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJSON(object);
    }

    @Override
    public void parseContentCards() {
        // A missing "channels" array leaves contentList empty. Entries that are not JSON objects,
        // or that RecommendChannelCard.fromJSON turns down, are skipped, so the list can be
        // shorter than the array. Each kept child gets this card as parentCard.
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); ++i) {
                JSONObject object = contentArray.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                Card card = RecommendChannelCard.fromJSON(object);
                if (null == card) {
                    continue;
                }
                card.parentCard = this;
                contentList.add((RecommendChannelCard) card);
            }
        }
    }

    /**
     * No per-item work here; all children are built in parseContentCards.
     */
    @Override
    public void parseContentCard(Card subCard, int i) {
        // empty
    }

    /**
     * Returns true whatever the content, so even a card with no parsed channels is shown.
     */
    @Override
    public boolean canShowCard() {
        // Show always
        return true;
    }

    public static final String Display_Tab = "tab";
    public static final String Display_Button = "button";
    public static final String Display_Editor = "editor";
    public static final String Display_Icon = "icon";
    public static final String Display_Default = "button";

} // public class ChannelListCard
