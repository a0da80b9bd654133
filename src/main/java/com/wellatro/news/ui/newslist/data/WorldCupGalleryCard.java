/*
 * Builds a scrolling gallery card for "gallery" items through the factory named in its annotation.
 * It reads the "documents" array into the inherited contentArray and lets parseContentCards turn
 * it into content.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@CreateByFactory(contentType = "gallery", createBy = "CardFactoryForGallery")
public class WorldCupGalleryCard extends GalleryCard {

    private static final long serialVersionUID = 4096683026591712344L;

    public boolean showBottom;

    @Nullable
    public static WorldCupGalleryCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WorldCupGalleryCard card = new WorldCupGalleryCard();
        Card.fromJson(card, json);

        // Only an end_flag of 1 shows the bottom; a missing key counts as 0.
        card.showBottom = json.optInt("end_flag") == 1;
        card.contentList = new ArrayList<>();

        // getJSONArray throws when "documents" is missing or is not an array. The exception is
        // printed, parseContentCards still runs, and the card is still returned.
        try {
            card.contentArray = json.getJSONArray("documents");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        card.parseContentCards();

        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public boolean canScroll() {
        return true;
    }
}
