/*
 * Fetches the popular channel's card list from a remote source and returns it as ChannelResponse
 * objects. It keeps the accumulated list in the inherited localList. Both fetchItemList (refresh)
 * and fetchNextPage first call updateData with the request's channel and group data. They then
 * send the server response through a completion transformer bound to localList, stamp channel and
 * group ids on it, advance the end position and start prefetching. A refresh must come before
 * paging, because fetchNextPage starts from the position that calculateEndPosition records after
 * each response.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardListResponse;

@UserScope
public class NewPopularChannelRepository extends BaseChannelRepository<PopularChannelRequest> {
    /**
     * Only the remote source is kept here. The local and offline sources go to the superclass
     * together with the helper.
     */
    private final PopularRemoteDataSource remoteDataSource;

    @Inject
    public NewPopularChannelRepository(PopularLocalDataSource localDataSource,
        PopularRemoteDataSource remoteDataSource,
        PopularOfflineDataSource offlineDataSource,
        GenericCardRepositoryHelper helper) {
        // The superclass receives the helper, then the local and offline sources, which is a
        // different order from this constructor's parameters.
        super(helper, localDataSource, offlineDataSource);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<ChannelResponse> fetchItemList(PopularChannelRequest request) {
        // updateData runs before the network request is built, so inherited state such as channel
        // reflects this request when the response is mapped.
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // The first page uses the remote source's default range. The response passes through
        // OnRefreshComplete, bound to localList, before FillCardChannelAndGroupInfo stamps it with
        // the channel id and from-id and the group id and from-id.
        return remoteDataSource.fetchFromServer(request)
                .compose(new OnRefreshComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id,
                        request.channel.fromId, request.groupId, request.groupFromId))
                .flatMap(new Function<CardListResponse<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardListResponse<Card> response) {
                        // Records the new end position from this response. fetchNextPage reads it
                        // through getEndPosition to choose where the next page starts.
                        calculateEndPosition(response);

                        // prefetchProcess receives the whole localList, not just the cards from
                        // this response.
                        prefetchProcess(localList);
                        // A refresh always reports hasMore true, so a load more is always offered
                        // after it, and the response's refresh count is passed along. The list in
                        // the result is localList itself.
                        return Observable.just(ChannelResponse.newBuilder().channel(channel).newsList(
                                localList).hasMore(true).refreshCount(response.getRefreshCount()).build());
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> fetchNextPage(PopularChannelRequest request) {
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // A next page asks for 15 items starting at the recorded end position. For example, after
        // an end position of 30 it requests items 30 to 45. The response goes through
        // OnLoadMoreComplete instead of OnRefreshComplete.
        return remoteDataSource.fetchNextPage(request, getEndPosition(),
                15).compose(
                new OnLoadMoreComplete<>(localList)).doOnNext(
                new FillCardChannelAndGroupInfo<>(request.channel.id,
                        request.channel.fromId, request.groupId, request.groupFromId))
                .flatMap(new Function<CardListResponse<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardListResponse<Card> response) {
                        calculateEndPosition(response);

                        prefetchProcess(localList);
                        // Unlike refresh, hasMore comes from the server response, so paging stops
                        // once the server reports no more items. No refresh count is set here.
                        return Observable.just(ChannelResponse.newBuilder().channel(channel).newsList(
                                localList).hasMore(response.hasMore()).build());
                    }
                });
    }
}
