/*
 * Builds a horizontally scrollable gallery from the JSON "documents" array. It is shown only when
 * at least three valid sub-cards remain. fromJSON prepares the list and array before the inherited
 * parseContentCards calls parseContentCard for each entry. A sub-card is kept only with both an id
 * and an operational image, and it inherits empty impId and pageId from the gallery.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@CreateByFactory(contentType = "gallery", createBy = "CardFactoryForGallery")
public class GalleryCard2 extends ComplexListCard<Card> {

    private static final long serialVersionUID = 1L;

    @Nullable
    public static GalleryCard2 fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        GalleryCard2 card = new GalleryCard2();
        Card.fromJson(card, json);
        card.contentList = new ArrayList<>();
        try{
            // A missing or non-array "documents" throws, and the exception is only printed before
            // parsing continues.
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
        // Requires three or more items. With two or fewer the card is hidden.
        return !(size() < 3);
    }

    @Nullable
    public Card getSubImageCard(int idx){
        if(idx < size() && idx >= 0)
            return contentList.get(idx);
        return null;
    }

    @Override
    public void parseContentCard(Card card, int pos) {
        try {
            JSONObject jsonObject = contentArray.getJSONObject(pos);
            // A missing key yields "", which makes the image check below drop the entry.
            card.image = jsonObject.optString("operationalImage");
            card.title = jsonObject.optString("operationalTitle");
        } catch (Exception e) {
        }
        // Entries without an id or image are skipped and never reach contentList.
        if(TextUtils.isEmpty(card.id)||TextUtils.isEmpty(card.image)){
            return;
        }
        contentList.add(card);
        // Sub-cards lacking tracking ids take the gallery's impId and pageId.
        if(TextUtils.isEmpty(card.impId)){
            card.impId = this.impId;
        }
        if(TextUtils.isEmpty(card.pageId)){
            card.pageId = this.pageId;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return GalleryCard2.fromJSON(json);
    }

}
