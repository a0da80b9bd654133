/*
 * Builds the hot channel's list responses by fetching cards from the remote source and passing
 * them through shared consumers that merge them into the inherited localList, fill in channel and
 * group info, and save the local cache. fetchItemList loads the first page and adds
 * home-page-setting and read-history cards. fetchNextPage appends a further page starting at the
 * inherited end position. Both paths update the end position and prefetch before wrapping
 * localList in a ChannelResponse. The base class gets the local and offline sources; only the
 * remote source is kept here.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.domain.HotChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddHomePageSettingCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddReadChannelHistoryConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardList;

@UserScope
public class HotChannelRepository extends BaseChannelRepository<HotChannelRequest> {

    /**
     * Used only by the two fetch methods; the base class holds the local and offline sources.
     */
    private final HotRemoteDataSource remoteDataSource;

    @Inject
    public HotChannelRepository(HotLocalDataSource localDataSource,
                                HotRemoteDataSource remoteDataSource,
                                HotOfflineDataSource offlineDataSource,
                                GenericCardRepositoryHelper genericRepoHelper) {
        super(genericRepoHelper, localDataSource, offlineDataSource);
        this.remoteDataSource = remoteDataSource;
    }


    @Override
    public Observable<ChannelResponse> fetchItemList(final HotChannelRequest request) {
        // Runs before the chain is built, so the inherited channel and group fields match this
        // request when the builder later reads channel.
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // Requests the first page. OnRefreshComplete merges the result into localList, then the
        // three doOnNext consumers run on it in order. Zipping with a single-item Observable of
        // the request passes on at most one result, which the save function writes to the local
        // cache.
        return remoteDataSource.fetchFromServer(request)
                .compose(new OnRefreshComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .doOnNext(new AddHomePageSettingCardConsumer(request.groupFromId, request.channel.fromId, localList, true))
                .doOnNext(new AddReadChannelHistoryConsumer(request.channel.fromId, true, request.isRequestHistory))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> fetchNewsListResponse) throws Exception {
                        calculateEndPosition(fetchNewsListResponse);
                        prefetchProcess(localList);
                        // After a refresh hasMore is always true, whatever the server says;
                        // refreshCount and isRequestHistory are handed back to the caller.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .refreshCount(fetchNewsListResponse.getRefreshCount())
                                .hasMore(true)
                                .isRequestHistory(request.isRequestHistory)
                                .build());
                    }
                });
    }


    @Override
    public Observable<ChannelResponse> fetchNextPage(final HotChannelRequest request) {
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // The start offset is the inherited end position and the page size is fixed at 15. Unlike
        // a refresh, no home-page-setting or history cards are added.
        return remoteDataSource.fetchNextPage(request, getEndPosition(), 15)
                .compose(new OnLoadMoreComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> fetchNewsListResponse) throws Exception {
                        calculateEndPosition(fetchNewsListResponse);
                        prefetchProcess(localList);
                        // Here hasMore comes from the server response, so the caller sees the
                        // server's own answer, and no refresh count is set.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(fetchNewsListResponse.hasMore())
                                .build());
                    }
                });
    }
}
