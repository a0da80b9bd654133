package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.BaseNewsListResponse;

/**
 * A Migu TV list reply: the channel list reply it was read from (its cards are this page's
 * cards), the classify tabs the server sent (null when it sent none) and whether a movie category
 * card was found among the cards.
 */
public class NewsListResponse implements unnamed.NewsListResponse<Card>, BaseNewsListResponse {
    public final FetchNewsListResponse fetchResponse;
    public List<Card> miguClassifyList;
    public boolean hasCategory;

    public NewsListResponse(FetchNewsListResponse fetchResponse, List<Card> miguClassifyList) {
        this.fetchResponse = fetchResponse;
        this.miguClassifyList = miguClassifyList;
    }

    @Override
    public List<Card> getResultList() {
        return fetchResponse.getResultList();
    }

    @Override
    public boolean hasMore() {
        return fetchResponse.hasMore();
    }

    @Override
    public int getChannelRefreshType() {
        return fetchResponse.getChannelRefreshType();
    }

    @Override
    public int getRefreshCount() {
        return fetchResponse.getRefreshCount();
    }

    @Override
    public int getOffset() {
        return fetchResponse.getOffset();
    }
}
