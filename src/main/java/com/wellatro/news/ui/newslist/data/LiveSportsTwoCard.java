/*
 * Parses a sports_matchlives card into LiveSportsItem entries from its matches array. Unlike
 * LiveSportsCard, it sets no base match URL, so each item's matchUrl stays null. The card is shown
 * only when exactly two items survive parsing.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "sports_matchlives")

public class LiveSportsTwoCard extends ComplexListCard<LiveSportsItem> {
    private static final long serialVersionUID = 1L;

    public String channelName = "";


    @Nullable
    public static LiveSportsTwoCard fromJSON(JSONObject obj) {
        if (obj == null) return null;
        LiveSportsTwoCard newsCard = new LiveSportsTwoCard();
        ComplexListCard.fromJSON(newsCard, obj);
        // A raw ArrayList replaces any list the base parse made, so the items come only from
        // matches.
        newsCard.contentList = new ArrayList();
        newsCard.contentArray = obj.optJSONArray("matches");
        newsCard.parseContentCards();
        return newsCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public void parseContentCard(Card card, int index) {
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject itemObject = contentArray.optJSONObject(i);
                if (itemObject != null) {
                    // Entries that are not objects, or that fail LiveSportsItem validation, are
                    // skipped.
                    Card card = LiveSportsItem.fromJSON(itemObject);
                    if (card != null) {
                        card.parentCard = this;
                        ((ArrayList) contentList).add(card);
                    }
                }
            }
        }
    }

    @Override
    public boolean canShowCard() {
        // Zero, one, or three or more valid matches all hide the card.
        if (size() == 2) {
            return true;
        } else {
            return false;
        }
    }
}
