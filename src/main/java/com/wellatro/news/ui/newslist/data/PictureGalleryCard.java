/*
 * fromJSON returns null for null input and otherwise delegates to parseCardFields, which is public
 * and static so that a caller can fill an existing card object the same way. Width and height
 * default to -1, and the source name falls back to the common source field.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

/** A gallery of pictures ("picture_gallery"): cover size, the gallery's images and its source. */
public class PictureGalleryCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String[] gallery_items;
    /**
     * -1 is both the initial value and what parseCardFields stores when the key is missing.
     */
    public int width = -1;
    public int height = -1;
    public String sourceName;
    public String sourcePic;
    public boolean showHotFlag;

    public static PictureGalleryCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        PictureGalleryCard card = new PictureGalleryCard();
        parseCardFields(json, card);
        return card;
    }

    public static void parseCardFields(JSONObject json, PictureGalleryCard card) {
        ContentCard.fromJSON(card, json);
        card.width = json.optInt("width", -1);
        card.height = json.optInt("height", -1);
        // Runs after ContentCard.fromJSON, so the common source is already set when it is used as
        // the fallback.
        card.sourceName = json.optString("source_name", card.source);
        card.sourcePic = json.optString("source_pic");
        card.showHotFlag = json.optBoolean("hot");
        JSONArray items = json.optJSONArray("gallery_items");
        if (items != null) {
            // An entry may be an object, whose image key is taken, or a plain string: 2 entries
            // give 2 URLs. A missing gallery_items key leaves the array null.
            card.gallery_items = new String[items.length()];
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                card.gallery_items[i] = item != null ? item.optString("image") : items.optString(i);
            }
        }
    }

    @Override
    public Card createFrom(JSONObject json) {
        return fromJSON(json);
    }
}
