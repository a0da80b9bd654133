/*
 * Loads the popular news channel into the shared localList it inherits from BaseChannelRepository.
 * fetchItemList refreshes from position 0 through the remote source, and fetchNextPage asks for 15
 * more cards starting at the stored end position. Each response passes through a chain of RxJava
 * consumers that merge it into localList, stamp channel and group ids, add extra cards and save
 * the cache. The result is then wrapped, together with localList itself, in a ChannelResponse. The
 * request's PerformanceMonitor advances in a fixed order: queryStart before the call, queryEnd and
 * processStart on arrival, and processEnd before the response is built.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.attention.AddAttentionHelper;
import com.wellatro.news.ui.newslist.data.AddAttentionCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.performance.PerformanceMonitor;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddChooseInterestCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddChooseInterestCardWhenLoadMoreConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddChooseInterestStickyCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddHomePageSettingCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddReadChannelHistoryConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.ReportConsumer;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import unnamed.AdManager;
import unnamed.CardUpdateRequest;
import unnamed.ListResult;
import unnamed.PopularNewsTask;
import unnamed.AppSettings;

/**
 * Repository for PopularChannelRequest; localList, channel, the end position and the cache helpers
 * all live in BaseChannelRepository and are shared by both fetch paths.
 */
@UserScope
public class PopularChannelRepository extends BaseChannelRepository<PopularChannelRequest> {
    /**
     * Used by both fetch paths; the local and offline sources are handed to the base class
     * instead.
     */
    public final PopularRemoteDataSource remoteDataSource;

    @Inject
    public PopularChannelRepository(PopularLocalDataSource localDataSource,
                                    PopularRemoteDataSource remoteDataSource,
                                    PopularOfflineDataSource offlineDataSource,
                                    GenericCardRepositoryHelper repositoryHelper) {
        super(repositoryHelper, localDataSource, offlineDataSource);
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Finds where the scale ad goes: an ad card among the first five cards is removed and its index used,
     * otherwise two positions after the last tagged card among them (index 2 when there is none).
     *
     * @return the insert index, or -1 if it would be past the end of the list
     */
    private int getScaleAdInsetIndex(List<Card> cardList) {
        // Worked example with no ad in the first five cards and a tagged card at index 1 in a list
        // of 10: topCardIndex is 1 and the method returns 3. With an ad at index 2, that ad is
        // removed and 2 is returned, so insertScaleAd puts the scale ad in its place. With two
        // untagged cards, 0 + 2 = 2 is not below size 2, so the result is -1.
        int adInsetIndex = -1;
        int topAdsIndex;
        int topCardIndex = 0;
        for (topAdsIndex = 0; topAdsIndex < cardList.size(); topAdsIndex++) {
            // Only positions 0 to 4 are scanned, so ads and tagged cards further down never affect
            // the result.
            if (topAdsIndex >= 5) {
                break;
            }
            Card card = cardList.get(topAdsIndex);
            if (card instanceof AdvertisementCard) {
                adInsetIndex = topAdsIndex;
                break;
            } else if ((card.tag & 8) == 8) {
                topCardIndex = topAdsIndex;
            }
        }

        // topCardIndex starts at 0, so with no tagged card the fallback index is 2.
        topAdsIndex = topCardIndex + 2;
        if (topAdsIndex >= cardList.size()) {
            topAdsIndex = -1;
        }

        if (adInsetIndex != -1) {
            // Removal comes after the bounds check, which used the size before removal; the ad's
            // own index is returned in this case, so that size no longer matters.
            cardList.remove(adInsetIndex);
        }

        return adInsetIndex == -1 ? topAdsIndex : adInsetIndex;
    }

    private void insertAttentionCard() {
        // Listeners are notified only when the helper reports that it actually inserted the card.
        boolean flag = AddAttentionHelper.insertCard(localList);
        if (flag) {
            notifyListHasUpdate();
        }
    }

    /**
     * Removes the add-attention card from the local list.
     *
     * @return index of the removed card, or -1
     */
    private int removeAddAttentionCard() {
        int removedIndex = -1;
        // The settings flag short-circuits the scan, so once it has been cleared further calls
        // return -1 without touching the list.
        if (localList == null || localList.size() == 0 || !AppSettings.getInstance().hasAddAttentionCard()) {
            return removedIndex;
        }
        for (int i = 0; i < localList.size(); i++) {
            Card card = localList.get(i);
            if (card instanceof AddAttentionCard) {
                // The loop does not break, so if there are several AddAttentionCards only the last
                // one is removed.
                removedIndex = i;
            }
        }
        if (removedIndex != -1) {
            localList.remove(removedIndex);
            // The consumed count and the settings flag are updated only when a card was actually
            // removed.
            updateConsumedCount();
            AppSettings.getInstance().setHasAddAttentionCard(false);
        }
        return removedIndex;
    }


    @Override
    public Observable<CardUpdateRequest<Card>> fetchChangedItemList() {
        // Inserts the attention card before the base class builds its changed-item stream, so that
        // stream already includes it.
        insertAttentionCard();
        return super.fetchChangedItemList();
    }

    @Override
    public void insertScaleAd(List<Card> cardList) {
        AdvertisementCard scaleAd = AdManager.getInstance().getScaleAd();
        // Without a scale ad the list is left as it is, and any existing ad among the first five
        // cards is kept.
        if(scaleAd != null){
            int index = getScaleAdInsetIndex(cardList);
            if (index != -1) {
                cardList.add(index, scaleAd);
            }
        }
    }

    @Override
    public Observable<ChannelResponse> fetchItemList(final PopularChannelRequest request) {
        // Sets the channel and group state first, because the channel field read in the final
        // flatMap and the end position both depend on it.
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        request.monitor.queryStart();
        // Refresh asks the server for cards 0 to 30; the monitor consumer must stay first so query
        // time ends when the response arrives.
        return remoteDataSource.fetchFromServer(request)
                .doOnNext(new QueryEndProcessStartMonitorConsumer<>(request.monitor))
                .compose(new OnRefreshComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId,
                        request.groupId, request.groupFromId))
                .doOnNext(new AddHomePageSettingCardConsumer(request.groupFromId,
                        request.channel.fromId, localList, true))
                .doOnNext(new AddReadChannelHistoryConsumer(request.channel.fromId,
                        true, request.isRequestHistory))
                .doOnNext(new AddChooseInterestCardConsumer(request, localList))
                .doOnNext(new AddChooseInterestStickyCardConsumer(localList))
                .doOnNext(new ReportConsumer(request.groupFromId))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<ListResult<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(ListResult<Card> popularNewsTask) {
                        // Stores the end position that the next fetchNextPage call uses as its
                        // start.
                        calculateEndPosition(popularNewsTask);
                        prefetchProcess(localList);
                        PerformanceMonitor monitor = request.monitor;
                        monitor.processEnd();
                        ChannelResponse.ExtraInfo extraInfo = new ChannelResponse.ExtraInfo();
                        extraInfo.isShowNewsModeChangeAnim = request.isShowNewsModeChangeAnim;
                        // A refresh always reports hasMore as true; the cast expects the
                        // ListResult coming out of the save-cache zip to be the PopularNewsTask
                        // itself.
                        return Observable.just(ChannelResponse.newBuilder().channel(channel).newsList(localList).hasMore(true)
                                .refreshCount(popularNewsTask.getRefreshCount()).forceScrollPosition(((PopularNewsTask) popularNewsTask).getForceScrollPosition())
                                .isRequestHistory(request.isRequestHistory).performanceMonitor(monitor).extraInfo(extraInfo).build());
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> fetchNextPage(final PopularChannelRequest request) {
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // Read before the request so that it serves both as the server start offset and as the
        // anchor for the choose-interest card on load more.
        int endPosition = getEndPosition();
        request.monitor.queryStart();
        return remoteDataSource.fetchNextPage(request, endPosition, 15)
                .doOnNext(new QueryEndProcessStartMonitorConsumer<>(request.monitor))
                .compose(new OnLoadMoreComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId, request.groupId, request.groupFromId))
                .doOnNext(new AddChooseInterestCardWhenLoadMoreConsumer(endPosition, localList))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<ListResult<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(ListResult<Card> localSource) {
                        calculateEndPosition(localSource);
                        prefetchProcess(localList);
                        PerformanceMonitor monitor = request.monitor;
                        monitor.processEnd();
                        // Unlike a refresh, load more passes through the server's own hasMore
                        // value.
                        return Observable.just(ChannelResponse.newBuilder().channel(channel).newsList(localList).hasMore(localSource.hasMore())
                                .performanceMonitor(monitor).build());
                    }
                });
    }


    /**
     * Generic over the item type so it can sit directly after any source: on each item it closes
     * the query phase and opens the processing phase of the shared monitor.
     */
    public static class QueryEndProcessStartMonitorConsumer<T> implements Consumer<T> {
        private final PerformanceMonitor monitor;

        public QueryEndProcessStartMonitorConsumer(PerformanceMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void accept(T response) throws Exception {
            monitor.queryEnd();
            monitor.processStart();
        }
    }
}
