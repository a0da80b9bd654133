/*
 * Parses a list of recommended channels from the "channels" array into child RecommendChannelCard
 * items linked back to this card, plus a description and a flat flag. fromJSON fills the base and
 * list fields, then calls parseContentCards to build the children. canShowCard needs at least one
 * child.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.JsonHelper;

@CardFactory(category = "Core", contentType = "recommend_channellist")
public class RecommendChannelListCard extends ComplexListCard<RecommendChannelCard> {
    private static final long serialVersionUID = 1L;
    public String description;
    public boolean isFlat;

    /**
     * RecommendChannelListCard 解析
     */
    @Nullable
    public static RecommendChannelListCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RecommendChannelListCard card = new RecommendChannelListCard();
        // impId is set from "impid" before the base list parse runs. contentList is created here
        // because parseContentCards appends to it.
        card.impId = jsonObject.optString("impid");

        card.contentList = new ArrayList<>();
        ComplexListCard.fromJSON(card, jsonObject);
        card.description = JsonHelper.getString(jsonObject, "description");
        // isFlat defaults to false when the key is missing.
        card.isFlat = jsonObject.optBoolean("isFlat", false);
        card.contentArray = jsonObject.optJSONArray("channels");
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject jsonChannelCard = contentArray.optJSONObject(i);
                // Entries that are not objects, or that RecommendChannelCard.fromJSON rejects, are
                // skipped, and each kept child gets this card as parentCard. For example, three
                // entries with one rejected give a list of two.
                if (jsonChannelCard != null) {
                    RecommendChannelCard channelCard = RecommendChannelCard.fromJSON(jsonChannelCard);
                    if (channelCard != null) {
                        channelCard.parentCard = this;
                        contentList.add(channelCard);
                    }
                }
            }
        }
    }

    @Override
    public void parseContentCard(Card card, int pos) {
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
