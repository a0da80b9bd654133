/*
 * Adds document fields to Card. fromJSON runs the base Card parser first, then reads the document
 * keys, the image list and an optional media-account block. copyContent adds part of these fields
 * to the base copy when the source is also a ContentCard.
 */
package com.wellatro.news.data.card;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A card that stands for one document: text, images and the media account that wrote it. */
public class ContentCard extends Card {
    private static final long serialVersionUID = 1L;

    public String summary;
    public String content;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String coverImage;
    public ArrayList<String> coverImages;
    public String channelName;
    public String cardSubType;
    public boolean isGov;
    public boolean auth;
    public boolean commentDisable;
    public int businesssType;
    public String fullJsonContent;
    public int weMediaPlusV;
    public String WeMediaFromId;
    public int followerCount;
    public boolean isBrandPlan;

    /** Fills the common card fields and the document fields. */
    public static void fromJSON(ContentCard card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        // Runs before the image fallback below, so that check sees whatever image the base parse
        // left.
        Card.fromJson(card, json);
        card.summary = json.optString("summary");
        card.content = json.optString("content");
        card.isGov = json.optBoolean("is_gov");
        card.auth = json.optBoolean("auth");
        card.commentDisable = json.optBoolean("comment_disable");
        card.businesssType = json.optInt("business_type");
        card.authorDType = json.optString("author_dtype");
        card.coverImage = json.optString("cover_image");
        card.channelName = json.optString("channel_name");
        JSONArray images = json.optJSONArray("image_urls");
        // Without an "image_urls" array the existing list is kept. With one, a new list replaces
        // it and empty entries are skipped, e.g. ["", "a.jpg"] gives [a.jpg].
        if (images != null) {
            card.imageUrls = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                String image = images.optString(i);
                if (!TextUtils.isEmpty(image)) {
                    card.imageUrls.add(image);
                }
            }
        }
        // Falls back to the first listed image only when no image is set, e.g. image "" with urls
        // [a.jpg, b.jpg] gives image a.jpg.
        if (TextUtils.isEmpty(card.image) && !card.imageUrls.isEmpty()) {
            card.image = card.imageUrls.get(0);
        }
        JSONObject wemedia = json.optJSONObject("wemedia_info");
        // Without "wemedia_info" the four media fields keep the values they had before this call.
        if (wemedia != null) {
            card.weMediaPlusV = wemedia.optInt("plus_v", 0);
            card.WeMediaFromId = wemedia.optString("fromId");
            card.followerCount = wemedia.optInt("follower_count");
            card.isBrandPlan = wemedia.optBoolean("is_brand_plan");
        }
    }

    /** False for cards whose id is no document id (feature entries and the like). */
    public boolean hasRealDocId() {
        // Both a null docid and an empty docid count as no document id.
        return !TextUtils.isEmpty(docid);
    }

    @Override
    public void copyContent(Card card, boolean copyIds) {
        super.copyContent(card, copyIds);
        if (card instanceof ContentCard) {
            // Only the seven fields below are taken. Fields such as coverImage, channelName,
            // followerCount and isBrandPlan keep this card's own values.
            ContentCard other = (ContentCard) card;
            summary = other.summary;
            content = other.content;
            // The list object is shared, not copied, so a change to it shows in both cards.
            imageUrls = other.imageUrls;
            isGov = other.isGov;
            authorDType = other.authorDType;
            weMediaPlusV = other.weMediaPlusV;
            WeMediaFromId = other.WeMediaFromId;
        }
    }
}
