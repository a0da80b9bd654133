/*
 * Builds a list card that groups articles under one self-media channel, parsing a JSON object into
 * a fresh instance. The base ComplexListCard parse fills common fields, this class adds the
 * channel, rank text and button flag from "wemedia_info", then hands the "documents" array to the
 * inherited child parse, whose per-child hook is parseContentCard here.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONObject;

import unnamed.WeMediaChannelProvider;

public class WemediaTopChannelCard extends ComplexListCard<Card> implements WeMediaChannelProvider {
    public Channel weMediaChannel;

    public String boardRankInfo;
    public boolean showBookButton;
    public static final long serialVersionUID = 1421410312980802839L;


    @Override
    public boolean canShowCard() {
        return contentList != null && contentList.size() >= 2;//需要至少两篇文章
    }

    @Override
    public Card createFrom(JSONObject doc) {
        return fromJson(doc);
    }

    /**
     * Works on a new card, never on this instance, so createFrom can be called on a template
     * object.
     */
    private WemediaTopChannelCard fromJson(JSONObject doc) {
        if (doc == null) {
            return null;
        }
        WemediaTopChannelCard card = new WemediaTopChannelCard();
        ComplexListCard.fromJSON(card, doc);

        JSONObject wemediaInfoJson = doc.optJSONObject("wemedia_info");

        // Without a "wemedia_info" object the card is rejected entirely.
        if(wemediaInfoJson != null) {
            card.weMediaChannel = Channel.fromJSON(wemediaInfoJson);
            card.weMediaChannel.category = wemediaInfoJson.optString("media_domain");
            card.boardRankInfo = wemediaInfoJson.optString("boardRankInfo");
            // Read from the outer document, not wemedia_info; only the value 1 turns it on, and an
            // absent key defaults to 0, giving false.
            card.showBookButton = doc.optInt("display_flag",0) == 1;
            card.contentArray = doc.optJSONArray("documents");
            card.parseContentCards();
        } else {
            return null;
        }
        return card;
    }

    @Override
    public void parseContentCard(Card card, int index) {
        if (card == null) {
            return;
        }

        // Children take this card's id as their list type only when that id is non-empty;
        // otherwise they keep their own.
        if (!TextUtils.isEmpty(id)) {
            card.newsListType = id;
        }
        contentList.add(card);
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return true;
    }
}
