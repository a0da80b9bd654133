/*
 * Supplies the card list for a Winter Olympic channel. It reuses the normal channel repository and
 * puts a background card at the head of the shared list. readCache, fetchItemList and
 * fetchNextPage each pass the request's channel, group ids and source type to updateData first,
 * then build a reactive pipeline. The cache path stamps channel and group ids onto every cached
 * card. The refresh and next-page paths fetch from the remote source, let consumers and
 * transformers edit the inherited localList, put the background card at index 0 and wrap localList
 * in a ChannelResponse. All three read and change inherited state (localList, channel, groupId,
 * groupFromId), so calls on one instance share that state.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.WinterOlympicBackgroundHelper;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddHomePageSettingCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddOnlyBrowseChannelConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddReadChannelHistoryConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import unnamed.ReadCacheRequest;
import unnamed.CachedNewsList;
import unnamed.CardList;
import unnamed.CardUpdateRequest;
import unnamed.CardListTransformer;

@RefreshScope
public class WinterOlympicRepository extends NormalChannelRepository {

    /**
     * Kept in this class as well as passed to the superclass, so the refresh and next-page
     * pipelines can call remote-only methods, including setDailyStarts when the source is a
     * DailyChannelRemoteDataSource.
     */
    private final NormalChannelRemoteDataSource remoteDataSource;

    @Inject
    public WinterOlympicRepository(NormalChannelLocalDataSource localDataSource,
                                   NormalChannelRemoteDataSource remoteDataSource,
                                   NormalChannelOfflineDataSource offlineDataSource,
                                   GenericCardRepositoryHelper genericRepoHelper) {

        super(localDataSource, remoteDataSource, offlineDataSource, genericRepoHelper);
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Adds no behaviour of its own and defers to the normal channel repository.
     */
    @Override
    public Observable<CardUpdateRequest<Card>> fetchChangedItemList() {
        return super.fetchChangedItemList();
    }

    @Override
    public Observable<CachedNewsList<Card>> readCache(ReadCacheRequest cacheRequest) {
        // The cast throws ClassCastException if any other ReadCacheRequest type is passed, so callers
        // must send a ReadChannelCacheRequest.
        ReadChannelCacheRequest readChannelCacheRequest = (ReadChannelCacheRequest) cacheRequest;
        // updateData receives the request's channel, group ids and source type before the cache is
        // read. The consumer below reads the inherited channel, groupId and groupFromId fields,
        // not the request, when each list is emitted.
        updateData(readChannelCacheRequest.channel, readChannelCacheRequest.groupId,
                readChannelCacheRequest.groupFromId, readChannelCacheRequest.sourceType);

        // readCacheAndOffline is given both the local and the offline source. doOnNext edits the
        // cards in place and passes the same list object downstream.
        return readCacheAndOffline(readChannelCacheRequest, localDataSource, offlineDataSource)
                .doOnNext(new Consumer<CachedNewsList<Card>>() {
                    @Override
                    public void accept(CachedNewsList<Card> cachedNewsList) throws Exception {
                        List<Card> currentCardList = cachedNewsList.itemList;
                        // A cached list with a null item list goes downstream untouched.
                        if (currentCardList == null) {
                            return;
                        }
                        for (int i = 0; i < currentCardList.size(); i++) {
                            Card card = currentCardList.get(i);

                            // With no current channel, the cards get empty channel ids instead of
                            // dereferencing a null channel.
                            String channelFromId = "";
                            String channelId = "";
                            if (channel != null) {
                                channelFromId = channel.fromId;
                                channelId = channel.id;
                            }

                            // The argument order here is group fromId, group id, channel fromId,
                            // channel id. The Card objects are changed in place, so anything
                            // holding the same cards sees the new ids.
                            card.setCardGroupChannelIdAndFromId(groupFromId, groupId, channelFromId, channelId);
                        }
                    }
                });
    }

    /**
     * Refresh path. normalChannelRequest.channel must be non-null, because its id and fromId are
     * read while the chain is built.
     */
    @Override
    public Observable<ChannelResponse> fetchItemList(NormalChannelRequest normalChannelRequest) {
        updateData(normalChannelRequest.channel, normalChannelRequest.groupId,
                normalChannelRequest.groupFromId, normalChannelRequest.sourceType);
        // OnRefreshComplete is given localList first. The doOnNext consumers then run in the order
        // written on each emitted CardList, so the home-page setting, read-history and only-browse
        // steps all act after the channel and group ids are filled.
        return remoteDataSource.fetchFromServer(normalChannelRequest)
                .compose(new OnRefreshComplete<>(this.localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(normalChannelRequest.channel.id,
                        normalChannelRequest.channel.fromId,
                        normalChannelRequest.groupId, normalChannelRequest.groupFromId)
                )
                .doOnNext(new AddHomePageSettingCardConsumer(normalChannelRequest.groupFromId,
                        normalChannelRequest.channel.fromId, localList,
                        AddHomePageSettingCardConsumer.isInChannelNavibar(normalChannelRequest)))
                .doOnNext(new AddReadChannelHistoryConsumer(normalChannelRequest.channel.fromId,
                        normalChannelRequest.isInChannelNavibar, normalChannelRequest.isRequestHistory)
                )
                .doOnNext(new AddOnlyBrowseChannelConsumer(normalChannelRequest.channel.fromId,
                        localList)
                )
                .zipWith(Observable.just(normalChannelRequest)
                        , createSaveLocalListCacheFunction()
                )
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                            // zipWith pairs the server stream with Observable.just, which emits
                            // one item, so at most one CardList reaches this apply. result is the
                            // value built by createSaveLocalListCacheFunction from that pair.
                            @Override
                            public ObservableSource<ChannelResponse> apply(CardList<Card> result) {

                                // ExtraInfo starts empty and is filled by fillExtraResult before
                                // it is attached to the response.
                                ChannelResponse.ExtraInfo extraInfo = new ChannelResponse.ExtraInfo();
                                // For a daily source, the result's start data is recorded before
                                // the extra channel info is filled. Other remote sources skip this
                                // step.
                                if (remoteDataSource instanceof DailyChannelRemoteDataSource) {
                                    ((DailyChannelRemoteDataSource) remoteDataSource).setDailyStarts(result);
                                }
                                // channel here is the inherited field, not
                                // normalChannelRequest.channel.
                                remoteDataSource.fillExtraChannelInfo(result, channel);
                                remoteDataSource.fillExtraResult(result, channel, extraInfo);
                                // Sets the end position from this result, so a later fetchNextPage
                                // passes the right offset through getEndPosition().
                                calculateEndPosition(result);
                                // the Winter Olympic background card goes to the head of the list
                                if (WinterOlympicBackgroundHelper.getCard() != null) {
                                    // getCard() is called again rather than held. The card
                                    // inserted is whatever the helper returns at that moment, and
                                    // when it returns null the list keeps its server order.
                                    localList.add(0, WinterOlympicBackgroundHelper.getCard());
                                }
                                // Listeners are notified and prefetching starts only after the
                                // background card is in place, so both see the final list.
                                notifyListHasUpdate();
                                prefetchProcess(localList);

                                // On refresh hasMore is always true, refreshCount comes from the
                                // server result, and isRequestHistory is echoed from the request.
                                return Observable.just(ChannelResponse.newBuilder()
                                        .channel(channel)
                                        .extraInfo(extraInfo)
                                        .newsList(localList)
                                        .refreshCount(result.getRefreshCount())
                                        .hasMore(true)
                                        .isRequestHistory(normalChannelRequest.isRequestHistory)
                                        .build());
                            }
                        }
                );
    }


    /**
     * Next-page path. It changes the caller's request by turning showHot off, and like
     * fetchItemList it needs a non-null channel.
     */
    @Override
    public Observable<ChannelResponse> fetchNextPage(NormalChannelRequest normalChannelRequest) {
        updateData(normalChannelRequest.channel, normalChannelRequest.groupId,
                normalChannelRequest.groupFromId, normalChannelRequest.sourceType);
        normalChannelRequest.setShowHot(false);

        // CardListTransformer is built over localList. For a daily remote source it is told not to
        // skip daily starts.
        CardListTransformer<Card> transformer = new CardListTransformer<>(this.localList);
        if (remoteDataSource instanceof DailyChannelRemoteDataSource) {
            transformer.setSkipDailyStarts(false);
        }

        // getEndPosition() supplies the offset last set by calculateEndPosition, and the fixed 15
        // is passed as the second argument. Fewer consumers run here than on refresh: there is no
        // home-page setting step and no read-history step.
        return remoteDataSource.fetchNextPage(normalChannelRequest, getEndPosition(),
                15
        )
                .compose(transformer)
                .doOnNext(new FillCardChannelAndGroupInfo<>(normalChannelRequest.channel.id,
                        normalChannelRequest.channel.fromId,
                        normalChannelRequest.groupId, normalChannelRequest.groupFromId)
                )
                .doOnNext(new AddOnlyBrowseChannelConsumer(normalChannelRequest.channel.fromId,
                        localList))
                .zipWith(Observable.just(normalChannelRequest),
                        createSaveLocalListCacheFunction()
                )
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    // As on refresh, zipWith with a one-item source lets at most one page through
                    // to this apply.
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> result) {
                        // Recomputed first, so the next call continues after this page.
                        calculateEndPosition(result);
                        // a placeholder attention card at the head is dropped before the background card is put back
                        if (localList.get(0).cTypeIs("fake_attention_card")) {
                            localList.remove(0);
                        }
                        if (WinterOlympicBackgroundHelper.getCard() != null) {
                            // Removing before re-adding keeps a single copy of the background card
                            // at index 0 even if it is already in the list. remove(Object) drops
                            // only the first equal element.
                            localList.remove(WinterOlympicBackgroundHelper.getCard());
                            localList.add(0, WinterOlympicBackgroundHelper.getCard());
                        }
                        notifyListHasUpdate();
                        prefetchProcess(localList);
                        // On this path setDailyStarts runs after the list and the listeners are
                        // updated, the reverse of the refresh order.
                        if (remoteDataSource instanceof DailyChannelRemoteDataSource) {
                            ((DailyChannelRemoteDataSource) remoteDataSource).setDailyStarts(result);
                        }

                        // hasMore comes from the page result, unlike refresh where it is always
                        // true. No extra info and no refresh count are set.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(result.hasMore())
                                .build());
                    }
                }
                );
    }
}
