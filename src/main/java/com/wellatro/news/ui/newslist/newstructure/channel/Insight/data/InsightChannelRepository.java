/*
 * Keeps the Insight channel's in-memory card list, localList, in step with theme subscriptions and
 * the server. fetchItemList refreshes from the remote source, and fetchNextPage pages 15 items
 * from the tracked end position. Both run the response through consumers that store the current
 * theme id, tag cards with channel and group and save the cache, then build a ChannelResponse.
 * getItemList instead reworks localList from the pending subscribe, unsubscribe and removal state
 * in InsightChannelSubDataManager and writes it to file.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.Insight.InsightCard;
import com.wellatro.news.ui.newslist.Insight.InsightPapersCard;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject.InsightSaveCurrentResponseThemeId;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddHomePageSettingCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddOnlyBrowseChannelConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddReadChannelHistoryConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CachedNewsList;
import unnamed.NewsListResponse;
import unnamed.NewsListTransformer;

@UserScope
public class InsightChannelRepository extends NormalChannelRepository {

    @Inject
    public InsightChannelRepository(InsightChannelLocalDataSource localDataSource,
                                    InsightChannelRemoteDataSource remoteDataSource,
                                    InsightChannelOfflineDataSource offlineDataSource, GenericCardRepositoryHelper helper) {
        super(localDataSource, remoteDataSource, offlineDataSource, helper);
    }

    /**
     * 处理主题取消订阅
     * 清除被取消订阅的主题卡片
     */
    @Nullable
    private InsightCard treateRemainCardStatus(InsightCard card) {
        if (card == null)
            return null;

        InsightChannelSubDataManager subDataManager = InsightChannelSubDataManager.INSTANCE;

        // A removed theme drops the card by returning null. Otherwise the subscribed flag becomes
        // 1 for a subscribed theme and 0 for an unsubscribed one. The unsubscribe check runs
        // second, so a theme found in both sets ends at 0, and a theme in neither keeps its flag.
        if (!subDataManager.hasRemoveThemeId(card.themeId)) {
            if (subDataManager.hasSubThemeId(card.themeId)) {
                card.themeSubscribed = 1;
            }
            if (subDataManager.unSubThemeId(card.themeId)) {
                card.themeSubscribed = 0;
            }
            return card;
        }

        return null;
    }

    /**
     * Plain cards pass through and single Insight cards go through the status check. A papers card
     * keeps only its surviving inner cards and is dropped when none survive; a papers card of
     * three whose themes were all removed disappears.
     */
    private void updateLocalList() {
        // The early return skips clearing the sub and unsub info, so pending changes wait for the
        // next non-empty pass.
        if (localList.isEmpty()) {
            return;
        }

        List<Card> tmpCards = new ArrayList<>();

        for (Card card : localList) {
            if (card instanceof InsightCard) {
                InsightCard insightCard = treateRemainCardStatus((InsightCard) card);
                if (insightCard != null) {
                    tmpCards.add(insightCard);
                }
            } else if (card instanceof InsightPapersCard) {
                ArrayList<InsightCard> list = ((InsightPapersCard) card).getAllCard();
                ArrayList<InsightCard> remainCardList = new ArrayList<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    InsightCard insightCard = treateRemainCardStatus(list.get(i));
                    if (insightCard != null) {
                        remainCardList.add(insightCard);
                    }
                }

                if (!remainCardList.isEmpty()) {
                    ((InsightPapersCard) card).updateAllCard(remainCardList);
                    tmpCards.add(card);
                }
            } else {
                tmpCards.add(card);
            }
        }

        // Clearing the pending info after it is applied means each change updates the cards once.
        InsightChannelSubDataManager.INSTANCE.clearSubAndUnSubInfo();
        // Clear then addAll keeps the same list object that other methods here hand to helpers and
        // builders.
        localList.clear();
        localList.addAll(tmpCards);
    }

    @Override
    public Observable<CachedNewsList<Card>> readMemoryCache(
            IChannelLocalDataSource<ReadChannelCacheRequest, NormalChannelRequest> localDataSource) {
        // Emptying localList first drops any cards left from earlier work before the superclass
        // read runs.
        localList.clear();
        return super.readMemoryCache(localDataSource);
    }

    /**
     * 返回卡片列表的入口方法
     */
    @Override
    public Observable<ChannelResponse> fetchItemList(NormalChannelRequest request) {
        /** 刷新并更新数据 **/
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // The refresh transformer gets localList itself, the same list the later consumers and the
        // response use.
        OnRefreshComplete onRefreshComplete = new OnRefreshComplete<>(localList);
        // The consumers run in the listed order for each response. zipWith pairs the response with
        // the request so the cache-save function runs before flatMap builds the result.
        return remoteDataSource.fetchFromServer(request)
                .compose(onRefreshComplete)
                .doOnNext(new InsightSaveCurrentResponseThemeId())
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId,
                        request.groupId, request.groupFromId))
                .doOnNext(new AddHomePageSettingCardConsumer(request.groupFromId, request.channel.fromId,
                        localList, AddHomePageSettingCardConsumer.isInChannelNavibar(request)))
                .doOnNext(new AddReadChannelHistoryConsumer(request.channel.fromId,
                        request.isInChannelNavibar, request.isRequestHistory))
                .doOnNext(new AddOnlyBrowseChannelConsumer(request.channel.fromId, localList))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<NewsListResponse<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(NewsListResponse<Card> result) {
                        // Extra info is filled from the result and the repository's channel. The
                        // end position is recalculated here so the next fetchNextPage reads it
                        // through getEndPosition().
                        ChannelResponse.ExtraInfo extraInfo = new ChannelResponse.ExtraInfo();
                        remoteDataSource.fillExtraChannelInfo(result, channel);
                        remoteDataSource.fillExtraResult(result, channel, extraInfo);
                        calculateEndPosition(result);
                        // there may be new data to prefetch
                        prefetchProcess(localList);
                        // A refresh always reports hasMore true, whatever the server returns.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .extraInfo(extraInfo)
                                .newsList(localList).refreshCount(result.getRefreshCount())
                                .hasMore(true) // Insight频道一直可以上拉加载
                                .isRequestHistory(request.isRequestHistory)
                                .build());
                    }
                });
    }

    // 分页
    @Override
    public Observable<ChannelResponse> fetchNextPage(NormalChannelRequest request) {
        /** 刷新并更新数据 **/
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        request.setShowHot(false);
        // The transformer is built over localList. Duplicate skipping is turned off only when the
        // remote source is a DailyChannelRemoteDataSource.
        NewsListTransformer newsListTransformer = new NewsListTransformer<>(localList);

        if (remoteDataSource instanceof DailyChannelRemoteDataSource) {
            newsListTransformer.setSkipDuplicate(false);
        }

        // Asks for 15 items starting at the position set by the last calculateEndPosition call.
        return remoteDataSource.fetchNextPage(request, getEndPosition(), 15)
                .compose(newsListTransformer)
                .doOnNext(new InsightSaveCurrentResponseThemeId())
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId,
                        request.groupId, request.groupFromId))
                .doOnNext(new AddOnlyBrowseChannelConsumer(request.channel.fromId, localList))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<NewsListResponse<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(NewsListResponse<Card> result) {
                        calculateEndPosition(result);
                        // there may be new data to prefetch
                        prefetchProcess(localList);
                        // Paging passes on the server's hasMore instead of forcing true.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(result.hasMore())
                                .build());
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> getItemList(NormalChannelRequest request) {
        // No network call happens here: pending subscription changes are applied and localList is
        // saved when a local source exists. The response carries hasMore true.
        updateLocalList();

        IChannelLocalDataSource<ReadChannelCacheRequest, NormalChannelRequest> localSource = localDataSource;
        if (localSource != null) {
            localSource.saveItemListToFile(localList, request);
        }

        return Observable.just(ChannelResponse.newBuilder()
                .newsList(localList)
                .hasMore(true)
                .build());
    }

}
