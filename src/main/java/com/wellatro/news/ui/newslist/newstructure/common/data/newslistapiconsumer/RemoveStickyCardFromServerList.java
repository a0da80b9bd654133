/*
 * Removes every card flagged sticky from a response's result list in place, using the iterator. In
 * OnLoadMoreComplete it runs after empty-card removal, so null cards are already gone when
 * isSticky is called.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.NewsListResponse;

public class RemoveStickyCardFromServerList<ChannelNewsListResponse extends NewsListResponse<GenericCard>, GenericCard extends Card>
        implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        Iterator<GenericCard> iterator = channelNewsListResponse.getResultList().iterator();
        while (iterator.hasNext()) {
            Card card = iterator.next();
            if (card.isSticky()) {
                iterator.remove();
            }
        }
    }

}
