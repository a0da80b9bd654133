/*
 * Fetches the lockscreen news feed from the popular-channel remote source in pages of
 * NEWS_FETCH_COUNT items and wraps each result as a ChannelResponse. fetchItemList starts from
 * offset 0, while fetchNextPage continues from the inherited end position. Both run the same
 * chain: request, merge into the shared localList, tag cards with channel and group ids, recompute
 * the end position, prefetch, then build the response from localList. The end position stored by
 * one call is the offset read by the next, so the order of calls decides which items a page asks
 * for.
 */
package com.wellatro.news.lockscreen.feed.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularRemoteDataSource;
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

import unnamed.ListResult;

/**
 * Repository for the lockscreen feed.
 */
@UserScope
public class LockScreenChannelRepository extends PopularChannelRepository {

    /**
     * Page size passed as the count argument on both the refresh request and the next-page
     * request.
     */
    public static final int NEWS_FETCH_COUNT = 7;
    public static final int HISTORY_NEWS_FETCH_COUNT = 7;


    @Inject
    public LockScreenChannelRepository(PopularRemoteDataSource remoteDataSource,
                                       GenericCardRepositoryHelper helper
    ) {
        // Only the remote data source and the card helper are supplied; the parent's first and
        // third constructor arguments are passed as null.
        super(null, remoteDataSource, null, helper);
    }

    @Override
    public Observable<ChannelResponse> fetchItemList(final PopularChannelRequest request) {
        // Runs before the request is built, handing the parent the request's channel, group and
        // source type; the response built later reads the inherited channel field.
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // A refresh always asks for the first page: offset 0, count 7. OnRefreshComplete is given
        // localList, and the doOnNext then stamps each result with the request's channel and group
        // ids before the flatMap sees it.
        return remoteDataSource._sendRequestToServer(request, 0, NEWS_FETCH_COUNT)
                .compose(new OnRefreshComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(
                        request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .flatMap(new Function<ListResult<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(ListResult<Card> listResponse) throws Exception {
                        // A refresh always reports hasMore as true; the server's own flag, which
                        // fetchNextPage uses, is not read here.
                        boolean hasMore = true;
                        // Stores the end position derived from this result; fetchNextPage reads it
                        // back as its starting offset.
                        calculateEndPosition(listResponse);
                        prefetchProcess(localList);
                        // The response carries localList, the shared list after the compose step,
                        // rather than only this reply's items; only the refresh response sets
                        // refreshCount and isRequestHistory.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(hasMore)
                                .refreshCount(listResponse.getRefreshCount())
                                .isRequestHistory(request.isRequestHistory)
                                .build());
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> fetchNextPage(final PopularChannelRequest request) {
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // The offset comes from the last calculateEndPosition call; for example, an end position
        // of 7 makes this request ask for offset 7 with count 7.
        int size = getEndPosition();
        // OnLoadMoreComplete works on the same localList instance as the refresh path, then the
        // same channel and group stamping runs.
        return remoteDataSource._sendRequestToServer(request, size, NEWS_FETCH_COUNT)
                .compose(new OnLoadMoreComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(
                        request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .flatMap(new Function<ListResult<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(ListResult<Card> listResponse) throws Exception {
                        // Stores a new end position, so the next call to fetchNextPage starts from
                        // the newly stored value.
                        calculateEndPosition(listResponse);
                        prefetchProcess(localList);
                        // Unlike a refresh, hasMore here follows the server's flag on this reply.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(listResponse.hasMore())
                                .build());
                    }
                });
    }
}
