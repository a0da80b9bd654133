/*
 * Builds a horizontally scrollable gallery from the JSON "documents" array, keeping only the
 * entries that pass validation. fromJSON prepares contentList and contentArray and then calls the
 * inherited parseContentCards, which hands each entry to parseContentCard. There each kept
 * sub-card takes the operational image and title, and it inherits impId and pageId from the
 * gallery when its own are empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@CreateByFactory(contentType = "gallery", createBy = "CardFactoryForGallery")
public class GalleryCard extends ComplexListCard<Card> {

    private static final long serialVersionUID = 1L;

    @Nullable
    public static GalleryCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        GalleryCard card = new GalleryCard();
        Card.fromJson(card, json);
        // The list must exist before parsing, because parseContentCard adds to it.
        card.contentList = new ArrayList<>();
        try{
            // getJSONArray throws when "documents" is missing or is not an array. The exception is
            // only printed, and parsing still runs.
            card.contentArray = json.getJSONArray("documents");
        }catch (JSONException e){
            e.printStackTrace();
        }
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    @Override
    public boolean canShowCard() {
        // Display type 92 needs at least three items, and every other type needs at least one.
        if(this.displayType == 92){
            return !(size() < 3);
        }
        return size() > 0;
    }

    @Nullable
    public Card getSubImageCard(int idx){
        // Indexes outside 0 to size()-1 give null instead of throwing.
        if(idx < size() && idx >= 0)
            return contentList.get(idx);
        return null;
    }

    public boolean isNormalCardValid(Card card) {
        // A normal sub-card needs both an id and an image.
        if (TextUtils.isEmpty(card.id) || TextUtils.isEmpty(card.image)) {
            return false;
        }
        return true;
    }

    public boolean isComicAlbumValid(Card card) {
        // A comic album needs only a docid, so it is kept even without an image.
        if (card instanceof ComicAlbum && !TextUtils.isEmpty(card.docid)) {
            return true;
        }
        return false;
    }

    @Override
    public void parseContentCard(Card card, int pos) {
        try {
            // optString yields "" when the operational keys are missing, which clears the image
            // and rejects a normal card. If reading the entry throws, the card keeps its earlier
            // image and title.
            JSONObject jsonObject = contentArray.getJSONObject(pos);
            card.image = jsonObject.optString("operationalImage");
            card.title = jsonObject.optString("operationalTitle");
        } catch (Exception e) {
        }
        if (isNormalCardValid(card) || isComicAlbumValid(card)) {
            contentList.add(card);
            // Empty tracking ids are inherited from the gallery card.
            if (TextUtils.isEmpty(card.impId)) {
                card.impId = this.impId;
            }
            if (TextUtils.isEmpty(card.pageId)) {
                card.pageId = this.pageId;
            }
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return GalleryCard.fromJSON(json);
    }
}
