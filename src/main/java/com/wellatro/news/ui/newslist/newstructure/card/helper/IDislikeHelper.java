/*
 * Contract for helpers that apply a user's negative feedback to a card and report it.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.data.card.Card;

import unnamed.DislikeReason;

/**
 * 处理负反馈相关Helper
 */
public interface IDislikeHelper<GenericCard extends Card> {

    void dislikeDoc(GenericCard card, DislikeReason reason);

    void reportDislikeDoc(GenericCard card);
}
