/*
 * Builds a scrollable gallery card from the "documents" array. fromItemJson turns each element
 * into a GalleryItem and drops items without an image, and fromJson returns null when no item
 * survives. createFrom delegates to fromJson, and canScroll always reports true.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CreateByFactory(contentType = "gallery", createBy = "CardFactoryForGallery")
public class YoGalleryCard extends Card {

    private static final long serialVersionUID = 1L;

    /**
     * fromJson replaces this with a fresh list, so each parsed card owns its own list.
     */
    public List<GalleryItem> galleryItemList = new ArrayList<>();

    public static class GalleryItem implements Serializable {
        private static final long serialVersionUID = 1L;

        public String image;
        public String title;
        public String jumpUrl;
        public String docId;
    }

    /**
     * Maps the operational fields of one element and returns null when "operationalImage" is
     * empty; title, jump URL and docid may be empty.
     */
    private static GalleryItem fromItemJson(JSONObject object) {
        GalleryItem item = new GalleryItem();

        item.image = object.optString("operationalImage");
        item.title = object.optString("operationalTitle");
        item.jumpUrl = object.optString("jumpUrl");
        item.docId = object.optString("docid");

        if (TextUtils.isEmpty(item.image)) {
            return null;
        }

        return item;
    }

    @Nullable
    public static YoGalleryCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        YoGalleryCard card = new YoGalleryCard();
        Card.fromJson(card, jsonObject);
        card.galleryItemList = new ArrayList<>();

        JSONArray items = jsonObject.optJSONArray("documents");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                GalleryItem item = fromItemJson(items.optJSONObject(i));
                if (item != null) {
                    card.galleryItemList.add(item);
                }
            }
        }

        // Three entries with one lacking an image give a card with two items, while zero valid
        // items give null, so an empty gallery is never returned.
        if (card.galleryItemList.size() <= 0) {
            return null;
        } else {
            return card;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return YoGalleryCard.fromJson(object);
    }

    @Override
    public boolean canScroll() {
        return true;
    }
}
