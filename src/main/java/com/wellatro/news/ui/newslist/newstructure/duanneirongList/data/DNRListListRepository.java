/*
 * Serves a list channel whose pages come from DNRListRemoteDataSource, while reusing the
 * NormalChannelRepository base for list state. Both fetch methods first pass the request's
 * channel, group and source fields to updateData. They then run the remote response through a
 * refresh or load-more transformer bound to the shared localList and wrap that list in a
 * ChannelResponse. The first fetch starts at offset 0 and asks for 30 items; later pages start at
 * getEndPosition() and ask for 15.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardList;

@UserScope
public class DNRListListRepository extends NormalChannelRepository {

    public DNRListRemoteDataSource mDNRListRemoteDataSource;

    @Inject
    public DNRListListRepository(
            GenericCardRepositoryHelper helper,
            NormalChannelLocalDataSource localDataSource,
            NormalChannelOfflineDataSource offlineDataSource,
            NormalChannelRemoteDataSource remoteDataSource,
            DNRListRemoteDataSource dnrRemoteDataSource) {
        // The base receives the normal channel sources in its own order (local, remote, offline,
        // helper), and the extra remote source is kept separately.
        super(localDataSource, remoteDataSource, offlineDataSource, helper);

        mDNRListRemoteDataSource = dnrRemoteDataSource;
    }

    @Override
    public Observable<ChannelResponse> fetchItemList(final NormalChannelRequest request) {
        // updateData runs on every call before the request is sent, ahead of the callbacks that
        // read the inherited channel and localList.
        updateData(request.channel,
                request.groupId,
                request.groupFromId,
                request.sourceType);

        return mDNRListRemoteDataSource
                .fetchFromServer(request)
                .compose(new OnRefreshComplete<>(localList))
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> listResponse) {
                        ChannelResponse.ExtraInfo extraInfo = new ChannelResponse.ExtraInfo();

                        // calculateEndPosition is given each response, here and in fetchNextPage,
                        // before the result is emitted. fetchNextPage reads its start offset from
                        // getEndPosition().
                        calculateEndPosition(listResponse);
                        prefetchProcess(localList);
                        // The first page always reports hasMore as true and carries an empty
                        // ExtraInfo, the server's refresh count and the request's history flag.
                        // fetchNextPage sets neither the refresh count nor the history flag.
                        return Observable.just(
                                ChannelResponse
                                        .newBuilder()
                                        .channel(channel)
                                        .extraInfo(extraInfo)
                                        .newsList(localList)
                                        .refreshCount(listResponse.getRefreshCount())
                                        .hasMore(true)
                                        .isRequestHistory(request.isRequestHistory)
                                        .build()
                        );
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> fetchNextPage(NormalChannelRequest request) {
        updateData(request.channel,
                request.groupId,
                request.groupFromId,
                request.sourceType);

        // setShowHot(false) changes the caller's request object before it is sent, so the same
        // request keeps that setting afterwards.
        request.setShowHot(false);
        // Example: with getEndPosition() at 30, the page request sends cstart 30 and cend 45.
        return mDNRListRemoteDataSource
                .fetchNextPage(request,getEndPosition(),15)
                .compose(new OnLoadMoreComplete<>(localList))
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> listResponse) {
                        calculateEndPosition(listResponse);
                        prefetchProcess(localList);
                        // Unlike the first fetch, hasMore here comes from the server response, so
                        // this value is what tells the caller whether further pages exist.
                        return Observable.just(
                                ChannelResponse
                                        .newBuilder()
                                        .channel(channel)
                                        .newsList(localList)
                                        .hasMore(listResponse.hasMore())
                                        .build()
                        );
                    }
                });
    }
}
