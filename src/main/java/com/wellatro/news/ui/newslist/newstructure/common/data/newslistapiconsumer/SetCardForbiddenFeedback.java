/*
 * Sets newsFeedBackFobidden to true on every card in a response's result list, changing the cards
 * in place. The list is not changed, and an empty list has no effect.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.NewsListResponse;

public class SetCardForbiddenFeedback<Item extends Card,T extends NewsListResponse<Item>> implements Consumer<T> {

    @Override
    public void accept(T news) throws Exception {
        Iterator<Item> iterator = news.getResultList().iterator();
        while (iterator.hasNext()) {
            iterator.next().newsFeedBackFobidden = true;
        }
    }
}
