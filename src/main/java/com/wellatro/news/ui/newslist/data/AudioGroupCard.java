/*
 * Builds a group card from the documents array of its JSON, keeping only XiMaFMAlbumCard items in
 * contentList and dropping any other card type. It always reports itself as showable and never as
 * scrollable.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "audio_group")
public class AudioGroupCard extends ComplexListCard<XiMaFMAlbumCard> {

    public static AudioGroupCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AudioGroupCard card = new AudioGroupCard();
        Card.fromJson(card, json);
        // contentList has to exist before parseContentCards runs, because parseContentCard adds to
        // it.
        card.contentList = new ArrayList<>();
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        return true;
    }

    @Override
    public Card createFrom(@NonNull @NotNull JSONObject json) {
        return fromJson(json);
    }

    @Override
    public void parseContentCard(final Card item, int index) {
        if (!(item instanceof XiMaFMAlbumCard)) {
            // filter the non-XiMaFMAlbumCard
            return;
        }
        contentList.add((XiMaFMAlbumCard) item);
    }

    @Override
    public boolean canScroll() {
        return false;
    }
}
