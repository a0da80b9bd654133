/*
 * Describes one media account card: the channel parsed from the card's own JSON, a refresh count
 * and at most one article. hasNewContents and isSameChannel compare two cards, by first article id
 * and by channel fromId. Equality and hashing both go through mChannel, so they stay consistent.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonHelper;

@CardFactory(category = "Core", contentType = "channel")
public class WeMediaCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public Channel mChannel;
    public List<Card> mCardsList;
    public long mUpdateTimeStamp;
    public int mRefreshCount;

    @Nullable
    public static WeMediaCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaCard card = new WeMediaCard();
        Card.fromJson(card, json);

        card.mChannel = Channel.fromJSON(json);
        card.mCardsList = new ArrayList<>();
        // A missing "refreshcount" reads as 0.
        card.mRefreshCount = JsonHelper.optInt(json, "refreshcount", 0);

        // Only the first article is parsed; a missing "articlelist" or a non-object first entry
        // throws and is ignored, leaving mCardsList empty but non-null.
        try {
            JSONArray articleList = json.getJSONArray("articlelist");
            if (articleList.length() > 0) {
                JSONObject artilceCard = articleList.getJSONObject(0);
                News news = new News();
                ContentCard.fromJSON(news, artilceCard);
                card.mCardsList.add(news);
            }
        } catch (JSONException ignored) {
        }

        return card;
    }

    /**
     * Compares the ids of the first cards, with an empty list counting as null: old "a1" and new
     * "a2" gives true, two empty lists give false, and any null card or list gives false.
     */
    public static boolean hasNewContents(WeMediaCard oldCard, WeMediaCard newCard) {
        if (oldCard == null || newCard == null || oldCard.mCardsList == null || newCard.mCardsList == null) {
            return false;
        }

        String oldDocId = oldCard.mCardsList.isEmpty() ? null : oldCard.mCardsList.get(0).id;
        String newDocId = newCard.mCardsList.isEmpty() ? null : newCard.mCardsList.get(0).id;
        return !TextUtils.equals(oldDocId, newDocId);
    }

    /**
     * Compares fromId ignoring case, so "Abc" and "abc" match; a null fromId on the first card
     * gives false, and on the second equalsIgnoreCase returns false.
     */
    public static boolean isSameChannel(WeMediaCard first, WeMediaCard second) {
        if (first == null || second == null || first.mChannel == null || second.mChannel == null) {
            return false;
        }
        if (first.mChannel.fromId == null) {
            return false;
        }
        return first.mChannel.fromId.equalsIgnoreCase(second.mChannel.fromId);
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    @Override
    public String toString() {
        return mChannel.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeMediaCard)) {
            return false;
        }

        WeMediaCard that = (WeMediaCard) obj;

        return mChannel != null ? mChannel.equals(that.mChannel) : that.mChannel == null;
    }

    @Override
    public int hashCode() {
        return mChannel != null ? mChannel.hashCode() : 0;
    }
}
