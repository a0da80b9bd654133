/*
 * Builds a gallery list card whose children come from the documents array. Each object is parsed
 * by PictureGalleryCard.fromJSON and kept only if its cType is picture_gallery. Each kept child
 * gets feedback hidden and this card as its parent. canShowCard reports the card as displayable
 * only when the list is not empty.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "gallerylist")
public class MovieGallaryCard extends ComplexListCard<PictureGalleryCard> {
    private static final long serialVersionUID = 1L;


    @Nullable
    public static MovieGallaryCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        MovieGallaryCard card = new MovieGallaryCard();
        ComplexListCard.fromJSON(card, json);

        // contentList must exist before parseContentCards runs, because that method appends to it.
        card.contentList = new ArrayList<>();
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();

        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    /**
     * Left empty; the parseContentCards override here never calls it.
     */
    @Override
    public void parseContentCard(Card card, int index) {
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject jo = contentArray.optJSONObject(i);
                if (jo == null) {
                    continue;
                }
                Card c = PictureGalleryCard.fromJSON(jo);
                // A null result or any other cType drops the entry, just as non-object elements
                // are skipped above.
                if (c != null && "picture_gallery".equals(c.cType)) {
                    c.isHideFeedback = true;
                    c.parentCard = this;
                    ((ArrayList) contentList).add(c);
                }
            }
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
