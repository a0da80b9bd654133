/*
 * Parses a channel promotion card. Besides the common card fields, it takes style, title, doc id,
 * TV name and image urls from the first entry of "docs". It also requires a "channel" object whose
 * parsed id and name are both non-empty. Any failed rule makes fromJson return null instead of a
 * partial card.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "channel_promotion")
public class ChannelRecommendCard extends ContentCard {

    private static final long serialVersionUID = 1L;

    /**
     * Card style read from the first doc
     */
    public String cardStyle;

    /**
     * TV name read from the first doc
     */
    public String tvName;

    /**
     * The doc id read from "force_docid"
     */
    public String forceDocId;

    /**
     * A channel object that describe this content card
     */
    public Channel channel;

    /**
     * Image urls of the first doc
     */
    public List<String> imageUrls = new ArrayList<String>();

    /**
     * Doc id of the first doc, or "" when that doc has no "docId".
     */
    public String docId;

    @Nullable
    public static ChannelRecommendCard fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }

        ChannelRecommendCard card = new ChannelRecommendCard();
        com.wellatro.news.data.card.Card.fromJson(card, object);
        // Only index 0 of "docs" is read. When "docs" is absent this block is skipped, the doc
        // fields stay null and imageUrls stays empty, and the card can still be returned if the
        // channel checks pass.
        if (object.has("docs")) {
            JSONArray docs = object.optJSONArray("docs");
            JSONObject docObj = docs.optJSONObject(0);
            if (docObj != null) {
                card.cardStyle = docObj.optString("cardStyle");
                card.title = docObj.optString("title");
                card.docId = docObj.optString("docId");
                card.tvName = docObj.optString("tvName");
                if (!docObj.has("image_urls")) {
                    return null;
                }
                JSONArray urls = docObj.optJSONArray("image_urls");
                // Empty strings are dropped, so the list counts only non-empty urls.
                for (int i = 0; i < urls.length(); ++i) {
                    String imgUrl = urls.optString(i);
                    if (!TextUtils.isEmpty(imgUrl)) {
                        card.imageUrls.add(imgUrl);
                    }
                }

                // Cards with zero or exactly two usable urls are rejected; one url, or three or
                // more, pass. Example: ["a", "", "b"] keeps two urls and returns null.
                if (card.imageUrls.isEmpty() || card.imageUrls.size() == 2) {
                    return null;
                }
            }
        }

        card.forceDocId = object.optString("force_docid");
        JSONObject channelObj = object.optJSONObject("channel");
        if (channelObj == null) {
            return null;
        }
        card.channel = Channel.fromJSON(channelObj);
        if (TextUtils.isEmpty(card.channel.id) || TextUtils.isEmpty(card.channel.name)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }

    /**
     * Returns false for every instance, whatever docId or forceDocId hold.
     */
    @Override
    public boolean hasRealDocId() {
        return false;
    }
}
