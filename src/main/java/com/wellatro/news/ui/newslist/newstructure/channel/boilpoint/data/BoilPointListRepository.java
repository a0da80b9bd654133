/*
 * Loads the BoilPoint channel list into the inherited localList and wraps it in ChannelResponse
 * objects. fetchItemList refreshes from the first server page, and fetchNextPage asks for 15 more
 * cards from getEndPosition. Each call first passes the request's channel and group data to
 * updateData. Both then run the result through shared consumers and save the cache through the
 * base class. Both also recompute the end position and place one local entrance card last in
 * localList before notifying listeners and prefetching.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.BoilPointEntranceCard;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.domain.BoilPointListRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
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
import unnamed.CardUpdateRequest;

@UserScope
public class BoilPointListRepository extends BaseChannelRepository<BoilPointListRequest> {
    public final BoilPointListRemoteDataSource remoteDataSource;

    /**
     * This card is built locally and kept as one object per repository, so fetchNextPage can find
     * and move it with remove.
     */
    private BoilPointEntranceCard boilPointEntranceCard = new BoilPointEntranceCard("爆料入口");

    @Inject
    public BoilPointListRepository(BoilPointListLocalDataSource localDataSource,
                                   BoilPointListRemoteDataSource remoteDataSource,
                                   BoilPointListOfflineDataSource offlineDataSource,
                                   GenericCardRepositoryHelper repositoryHelper) {
        super(repositoryHelper, localDataSource, offlineDataSource);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<CardUpdateRequest<Card>> fetchChangedItemList() {
        // Adds nothing to the base behavior.
        return super.fetchChangedItemList();
    }

    @Override
    public Observable<ChannelResponse> fetchItemList(final BoilPointListRequest request) {
        // Runs when this method is called, before the server request is built, not at
        // subscription.
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);

        // Each step gets the same localList. The doOnNext consumers run in this order on the
        // server result: fill channel and group ids, add the home-page setting card, then add read
        // history. zipWith then pairs the result with the request through the base save-cache
        // function, which yields the CardList used below.
        return remoteDataSource.fetchFromServer(request)
                .compose(new OnRefreshComplete<>(this.localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId,
                        request.groupId, request.groupFromId))
                .doOnNext(new AddHomePageSettingCardConsumer(request.groupFromId, request.channel.fromId,
                        this.localList, true))
                .doOnNext(new AddReadChannelHistoryConsumer(request.channel.fromId,
                        true, request.isRequestHistory))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> newsListResult) {
                        // The end position is computed from the server result before the entrance
                        // card goes in.
                        calculateEndPosition(newsListResult);

                        // Appended after the refresh steps, so the entrance card sits at the end
                        // of localList.
                        localList.add(boilPointEntranceCard);
                        notifyListHasUpdate();

                        prefetchProcess(localList);

                        ChannelResponse.ExtraInfo extraInfo = new ChannelResponse.ExtraInfo();
                        // Channel data is forwarded only when the result is a
                        // FetchNewsListResponse; otherwise extraInfo goes out without channelInfo.
                        if (newsListResult instanceof FetchNewsListResponse) {
                            extraInfo.channelInfo = new FetchNewsListResponse.ChannelInfo.Builder().setChannelData(((FetchNewsListResponse) newsListResult).channelData).build();
                        }

                        // hasMore is fixed to true after a refresh, so a next-page load is always
                        // offered; refreshCount comes from the server result.
                        ChannelResponse response = ChannelResponse.newBuilder()
                                .channel(channel)
                                .extraInfo(extraInfo)
                                .newsList(localList)
                                .refreshCount(newsListResult.getRefreshCount())
                                .hasMore(true)
                                .isRequestHistory(request.isRequestHistory)
                                .build();
                        return Observable.just(response);
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> fetchNextPage(final BoilPointListRequest request) {
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);

        // Later pages hold 15 cards starting at the base class's end position; an end position of
        // 30 sends cstart 30 and cend "45".
        return remoteDataSource.fetchNextPage(request, getEndPosition(), 15)
                .compose(new OnLoadMoreComplete<>(this.localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id,
                        request.channel.fromId, request.groupId, request.groupFromId))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {

                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> newsResponse) {
                        calculateEndPosition(newsResponse);

                        // Removing and then re-adding moves the same entrance card to the end of
                        // localList, after whatever the load-more step added. If the card is
                        // absent, remove does nothing and add appends it.
                        localList.remove(boilPointEntranceCard);
                        localList.add(boilPointEntranceCard);
                        notifyListHasUpdate();

                        prefetchProcess(localList);

                        // Unlike a refresh, hasMore follows the server response, and no extraInfo
                        // or refreshCount is set.
                        ChannelResponse response = ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(newsResponse.hasMore())
                                .build();
                        return Observable.just(response);
                    }
                });
    }
}
