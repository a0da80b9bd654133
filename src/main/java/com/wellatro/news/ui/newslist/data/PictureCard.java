/*
 * Reads the picture URL, an optional larger URL and the size on top of the common content fields.
 * The common image field is the fallback for imageUrl, both when parsing and when content is
 * copied in.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/** One picture shown on its own (beauty pictures, display type 6 news). */
public class PictureCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String imageUrl;
    // A larger version of the picture, when the feed has one.
    public String extraImageUrl;
    public int width;
    public int height;

    public static PictureCard fromJSON(JSONObject json) {
        PictureCard card = new PictureCard();
        ContentCard.fromJSON(card, json);
        if (json != null) {
            // When image_url is missing, the image that ContentCard.fromJSON parsed just above is
            // used, so this line must stay after that call.
            card.imageUrl = json.optString("image_url", card.image);
            card.extraImageUrl = json.optString("extra_image_url");
            card.width = json.optInt("width");
            card.height = json.optInt("height");
        }
        return card;
    }

    @Override
    public void copyContent(Card card, boolean copyIds) {
        super.copyContent(card, copyIds);
        // If imageUrl is still null after the copy, it takes the common image.
        if (imageUrl == null) {
            imageUrl = image;
        }
    }

    @Override
    public Card createFrom(JSONObject json) {
        return fromJSON(json);
    }
}
