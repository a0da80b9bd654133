/*
 * List card whose children are recommended channels. fromJSON creates the content list and lets
 * ComplexListCard.fromJSON read the shared list fields. It then reads the description, search-bar
 * flag and hint, points contentArray at the "channels" array and calls the overridden
 * parseContentCards to fill contentList. canShowCard hides the card when size() is zero.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "searchlist")
public class HotSearchListCard extends ComplexListCard<RecommendChannelCard> {

    private static final long serialVersionUID = 1L;

    public String description;

    public boolean bShowSearch;

    public String searchHint;

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJSON(object);
    }

    @Nullable
    public static HotSearchListCard fromJSON(JSONObject object) {
        if (object == null) return null;
        HotSearchListCard newCard = new HotSearchListCard();
        // The list exists before ComplexListCard.fromJSON and parseContentCards run, so the later
        // add calls have a target.
        newCard.contentList = new ArrayList<>();
        ComplexListCard.fromJSON(newCard, object);
        newCard.description = object.optString("description", "");
        newCard.bShowSearch = object.optBoolean("show_search_bar", false);
        // optString without a fallback yields an empty string when the key is missing, which
        // matches the explicit default given for description.
        newCard.searchHint = object.optString("show_search_hint");
        newCard.contentArray = object.optJSONArray("channels");
        newCard.parseContentCards();
        return newCard;
    }
    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public void parseContentCard(Card card, int index) {
    }

    @Override
    public void parseContentCards() {
        // Entries that are not objects, or that RecommendChannelCard.fromJSON rejects, are
        // skipped, and each kept child gets this card as parentCard; a missing "channels" array
        // leaves contentList empty.
        if (contentArray != null) {
            for (int index = 0; index < contentArray.length(); index++) {
                JSONObject cardObject = contentArray.optJSONObject(index);
                if (cardObject != null) {
                    Card subCard = RecommendChannelCard.fromJSON(cardObject);
                    if (subCard != null) {
                        subCard.parentCard = this;
                        ((ArrayList) contentList).add(subCard);
                    }
                }
            }
        }
    }

}
