/*
 * Builds a music list card whose children are MusicItemCard tracks read from "documents". fromJSON
 * runs the plain Card parse, prepares contentList and contentArray, then calls its own
 * parseContentCards, which builds each child directly. Because of that, the per-child
 * parseContentCard hook is left empty. The card shows only with a header name and more than one
 * track.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "music_card")
public class MusicCard extends ComplexListCard<Card> {
    private static final long serialVersionUID = 1L;

    @Nullable
    public static MusicCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MusicCard card = new MusicCard();
        Card.fromJson(card, jsonObject);
        card.contentList = new ArrayList<>();
        card.contentArray = jsonObject.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        // A card with a header but only one valid track is hidden, and so is a card with no header
        // name.
        return !TextUtils.isEmpty(mDisplayInfo.headerName) && size() > 1;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return MusicCard.fromJSON(jsonObject);
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            // Entries that are not objects are skipped, and MusicItemCard.fromJSON returns null
            // for tracks missing a required field, so contentList can be shorter than
            // contentArray.
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject jo = contentArray.optJSONObject(i);
                if (jo == null) {
                    continue;
                }
                // This card's pageId and impId are passed down as fallbacks for children whose own
                // JSON lacks them.
                Card card = MusicItemCard.fromJSON(pageId, impId, jo);
                if (card != null) {
                    // Each child keeps a reference back to this list.
                    card.parentCard = this;
                    contentList.add(card);
                }
            }
        }
    }

    @Override
    public void parseContentCard(Card card, int relatedAnCardIndex) {
    }
}
