/*
 * Serves the kuaixun channel's news list by fetching pages from KuaixunRemoteDataSource and
 * folding them into the base repository's localList. fetchItemList reloads from position 0, runs
 * the refresh consumers, saves the local cache and reports a refresh; fetchNextPage asks for 15
 * more items from the end position the previous fetch recorded. Both call updateData with the
 * request's channel and group ids before building the stream. Because the end position is shared
 * state, a next-page request lines up only after an earlier refresh or page has completed and
 * stored it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain.KuaixunChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddHomePageSettingCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddReadChannelHistoryConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.KuaixunChannelBeforeRefresh;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardList;

@UserScope
public class KuaixunChannelRepository extends BaseChannelRepository<KuaixunChannelRequest> {
    /**
     * The local and offline sources go to the base class; the remote source is kept here because
     * only this class's fetch methods call it.
     */
    @Inject
    public KuaixunChannelRepository(KuaixunLocalDataSource localDataSource,
                             KuaixunRemoteDataSource remoteDataSource,
                             KuaixunOfflineDataSource offlineDataSource,
                             GenericCardRepositoryHelper genericRepoHelper) {
        super(genericRepoHelper, localDataSource, offlineDataSource);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<ChannelResponse> fetchItemList(final KuaixunChannelRequest request) {
        // updateData sits outside the returned chain, so it runs as soon as this method is called,
        // not when the Observable is subscribed.
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);

        // Per response the steps run in the order written: KuaixunChannelBeforeRefresh sees
        // localList before the OnRefreshComplete transformer's step, and channel and group ids are
        // filled in before the settings card and read-history consumers run.
        return remoteDataSource.fetchFromServer(request)
                .doOnNext(new KuaixunChannelBeforeRefresh<>(localList))
                .compose(new OnRefreshComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.
                        channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .doOnNext(new AddHomePageSettingCardConsumer(request.groupFromId, request.channel.fromId, localList, true))
                .doOnNext(new AddReadChannelHistoryConsumer(request.channel.fromId, true, request.isRequestHistory))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> response) {
                        // calculateEndPosition records where this response ends; fetchNextPage
                        // reads it back through getEndPosition as the start of its window.
                        calculateEndPosition(response);
                        prefetchProcess(localList);
                        ChannelResponse.ExtraInfo extra = new ChannelResponse.ExtraInfo();
                        // Only a FetchNewsListResponse carries the server extra. Other
                        // CardList results get an empty ExtraInfo.
                        if (response instanceof FetchNewsListResponse) {
                            extra.channelInfo = new FetchNewsListResponse.ChannelInfo.Builder()
                                    .setExtra(((FetchNewsListResponse) response).extra)
                                    .build();
                        }
                        // A refresh always reports hasMore true, unlike fetchNextPage, which takes
                        // hasMore from the response; only a refresh sets extra info, refreshCount
                        // and isRequestHistory.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .extraInfo(extra)
                                .newsList(localList)
                                .refreshCount(response.getRefreshCount())
                                .hasMore(true)
                                .isRequestHistory(request.isRequestHistory)
                                .build());
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> fetchNextPage(final KuaixunChannelRequest request) {
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);

        // Requests 15 items starting at the recorded end; with an end of 30 the remote query
        // covers cstart 30 to cend 45.
        return remoteDataSource.fetchNextPage(request, getEndPosition(), 15)
                .compose(new OnLoadMoreComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request
                        .channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> response) {
                        calculateEndPosition(response);
                        prefetchProcess(localList);
                        // Next-page results skip the settings card, read-history consumers and
                        // extra info, so only channel, list and hasMore are set.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(response.hasMore())
                                .build());
                    }
                });
    }

    public final KuaixunRemoteDataSource remoteDataSource;
}
