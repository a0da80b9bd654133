/*
 * Repository contract for channel card lists, joining CardListRepository for Card and
 * ChannelResponse with CardListSource. It declares fetch, next page, get and readCache with raw
 * Observable and base request types; BaseChannelRepository implements these by casting to its own
 * request type.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import io.reactivex.Observable;

import unnamed.BaseRequest;
import unnamed.ReadCacheRequest;
import unnamed.CardListRepository;
import unnamed.CardListSource;

public interface IChannelRepository<Request extends BaseRequest> extends CardListRepository<Card, Request, ChannelResponse>, CardListSource<Card> {
    @Override
    Observable fetchItemList(BaseRequest request);

    @Override
    Observable fetchNextPage(BaseRequest request);

    @Override
    Observable getItemList(BaseRequest request);

    @Override
    Observable readCache(ReadCacheRequest request);
}
