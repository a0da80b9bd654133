/*
 * Bundles a card with its source type, channel id and group ids for a card request. Both create
 * methods store a new Card filled by copyContent from the caller's card in mCard, never the
 * caller's own object.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card.model;

import com.wellatro.news.data.card.Card;

public class CardRequest {
    public Card mCard;
    public int mSourceType;
    public String mChannelId;
    public String mGroupId;
    public String mGroupFromId;

    public static CardRequest create(Card card, int sourceType, String channelId, String groupId, String groupFromId) {
        CardRequest cardRequest = new CardRequest();
        Card tmpCard = new Card();
        // 避免card被修改，影响到这里
        tmpCard.copyContent(card, true);
        cardRequest.mCard = tmpCard;
        cardRequest.mSourceType = sourceType;
        cardRequest.mChannelId = channelId;
        cardRequest.mGroupId = groupId;
        cardRequest.mGroupFromId = groupFromId;
        return cardRequest;
    }

    /**
     * Reads the group ids back from the filled-in Card rather than taking them as arguments, so
     * they match whatever copyContent placed there.
     */
    public static CardRequest create(Card card, int sourceType, String channelId) {
        CardRequest cardRequest = new CardRequest();
        Card tmpCard = new Card();
        // 避免card被修改，影响到这里
        tmpCard.copyContent(card, true);
        cardRequest.mCard = tmpCard;
        cardRequest.mSourceType = sourceType;
        cardRequest.mChannelId = channelId;
        cardRequest.mGroupId = tmpCard.groupId;
        cardRequest.mGroupFromId = tmpCard.groupFromId;
        return cardRequest;
    }
}
