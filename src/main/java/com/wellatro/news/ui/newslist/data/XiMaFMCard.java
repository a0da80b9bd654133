/*
 * Builds a list card of album sub-cards from the "documents" array. createFrom fills the base
 * fields, creates an empty contentList, sets contentArray and calls parseContentCards.
 * parseContentCard, the per-entry override, keeps only XiMaFMAlbumCard entries and stops accepting
 * once MAX_COUNT are held, and canShowCard then requires at least four.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "fm_card")
public class XiMaFMCard extends ComplexListCard<XiMaFMAlbumCard> {

    public static final int MAX_COUNT = 10;

    @Override
    public boolean canShowCard() {
        // Displayable only with 4 to 10 albums, since parseContentCard never lets the list grow
        // past MAX_COUNT.
        return size() >= 4;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        if (object == null) {
            return null;
        }

        XiMaFMCard card = new XiMaFMCard();
        fromJSON(card, object);
        // contentList must exist before parseContentCards runs, because parseContentCard ignores
        // every entry while the list is null.
        card.contentList = new ArrayList<>();
        card.contentArray = object.optJSONArray("documents");
        card.parseContentCards();

        return card;
    }

    @Override
    public void parseContentCard(Card contentCard, int index) {
        // With 12 album entries, only the first 10 accepted are kept, and anything after that
        // returns early here.
        if (contentList == null || contentList.size() == MAX_COUNT) {
            return;
        }

        if (!(contentCard instanceof XiMaFMAlbumCard)) {
            return;
        }

        contentList.add((XiMaFMAlbumCard) contentCard);
    }

    @Override
    public boolean equals(Object object) {
        // Identity only, so no two distinct instances compare equal.
        return this == object;
    }
}
