/*
 * Follows the same parse flow as the FM list card but caps the list at six albums. canShowCard
 * demands exactly MAX_COUNT, so a feed with five valid albums yields a card that is never shown.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "hot_boutique_audios")
public class XiMaFMHotBoutiqueAudiosCard extends ComplexListCard<XiMaFMAlbumCard> {

    public static final int MAX_COUNT = 6;

    @Override
    public boolean canShowCard() {
        // With 8 album entries the list stops at 6 and the card shows; with 5 it stays hidden.
        return size() == MAX_COUNT;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        if (object == null) {
            return null;
        }

        XiMaFMHotBoutiqueAudiosCard card = new XiMaFMHotBoutiqueAudiosCard();
        fromJSON(card, object);
        card.contentList = new ArrayList<>();
        card.contentArray = object.optJSONArray("documents");
        card.parseContentCards();

        return card;
    }

    @Override
    public void parseContentCard(Card contentCard, int index) {
        if (contentList == null) {
            return;
        }
        // Once six albums are held, later entries are ignored, so the size never exceeds
        // MAX_COUNT.
        if (contentList.size() == MAX_COUNT) {
            return;
        }

        if (contentCard instanceof XiMaFMAlbumCard) {
            contentList.add((XiMaFMAlbumCard) contentCard);
        }
    }

}
