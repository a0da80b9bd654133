/*
 * Builds the channel response for a normal news channel through one of three paths: a single
 * document fetched by id, a preloaded card list, or a page from the remote data source. Every path
 * writes its cards into the inherited localList and puts that same list in the ChannelResponse, so
 * successive calls read and change one shared list. fetchItemList passes the request's channel and
 * group fields to updateData, may post a TwoLevelEvent, and then takes the first path whose
 * condition holds. fetchNextPage pages from the end position that an earlier calculateEndPosition
 * call stored.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.event.TwoLevelEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation.NewHeatTwoLevelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.util.TimeUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddHomePageSettingCardConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddOnlyBrowseChannelConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.AddReadChannelHistoryConsumer;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.thor.annotation.UserScope;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiFactory;
import unnamed.ApiService;
import unnamed.CardListTransformer;
import unnamed.ChannelNewsListTask;
import unnamed.CardList;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import unnamed.Logger2;
import unnamed.RxTransformers;
import unnamed.StringUtil;

@UserScope
public class NormalChannelRepository extends BaseChannelRepository<NormalChannelRequest> {
    /**
     * When this is a DailyChannelRemoteDataSource, both fetch methods also record daily starts on
     * each page, and fetchNextPage turns off skipping of daily starts.
     */
    public final NormalChannelRemoteDataSource remoteDataSource;

    @Inject
    public NormalChannelRepository(NormalChannelLocalDataSource localDataSource,
                                   NormalChannelRemoteDataSource remoteDataSource,
                                   NormalChannelOfflineDataSource offlineDataSource,
                                   GenericCardRepositoryHelper helper) {
        super(helper, localDataSource, offlineDataSource);
        this.remoteDataSource = remoteDataSource;
        // The offline source goes to the super constructor and is also assigned to the inherited
        // field here.
        this.offlineDataSource = offlineDataSource;
    }

    /**
     * 使用预加载的数据：只保留直播视频卡片，并清除其广告数据
     */
    private Observable<ChannelResponse> parsePreloadList(NormalChannelRequest getRequest) {
        // The shared list is emptied first, so the response holds only the filtered preload and
        // nothing left over from earlier loads.
        localList.clear();
        // Filters request.fullList in place, so the caller's list loses its other cards too; for
        // example [VideoLiveCard, Card, VideoLiveCard] keeps 2 cards.
        Iterator<Card> iterator = getRequest.fullList.iterator();
        while (iterator.hasNext()) {
            Card card = iterator.next();
            if (!(card instanceof VideoLiveCard)) {
                iterator.remove();
                continue;
            }
            card.adData = null;
        }
        localList.addAll(getRequest.fullList);
        // hasMore is always true here, however many cards survived the filter.
        return Observable.just(ChannelResponse.newBuilder().channel(channel)
                .newsList(localList).hasMore(true).build());
    }

    /**
     * Requests the document by its "docid" key and returns the first parsed card whose docid
     * equals request.docId, with that card as the only entry in localList. An empty array, no
     * matching card or a JSONException all end in a NullDataException error.
     */
    public Observable<ChannelResponse> fetchDoc(NormalChannelRequest request) {
        Map<String, String> map = new HashMap<>();
        map.put("docid", request.docId);
        return ApiFactory.create(ApiService.class).getDocument(map)
                .compose(RxTransformers.defaultTransformer())
                .flatMap(new Function<JSONObject, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(JSONObject newsObject) throws Exception {
                        JSONArray array;
                        try {
                            // org.json getJSONArray throws JSONException when the key is missing
                            // or is not an array, so that case reaches the catch below.
                            array = newsObject.getJSONArray("documents");
                            if (array == null || array.length() < 1) {
                                return Observable.error(new NullDataException("Can't get card list !"));
                            }

                            for (int i = 0; i < array.length(); ++i) {
                                Card card = ComplexCardParseHelper.createFrom(array.getJSONObject(i));
                                // Cards the helper returns as null are skipped, and the loop stops
                                // at the first match, so later duplicates are ignored.
                                if (card != null && TextUtils.equals(card.docid, request.docId)) {
                                    localList.clear();
                                    localList.add(card);

                                    return Observable.just(ChannelResponse.newBuilder().channel(channel)
                                            .newsList(localList).hasMore(true).build());
                                }
                            }
                        } catch (JSONException e) {
                            // After logging, control falls through to the same NullDataException
                            // as the no-match case.
                            Logger2.e(e);
                        }
                        return Observable.error(new NullDataException("Can't get card list !"));
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> fetchItemList(NormalChannelRequest request) {
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);

        // step1. check heat
        if (request.channel != null && "g247".equals(request.groupFromId)) {
            request.setShowHot(true);
            // Inside either time scope, if nothing has been read today, a TwoLevelEvent is posted
            // and showHot is turned back off; outside both scopes it stays true.
            if (TimeUtil.isCurrentInTimeScope(8, 0, 10, 0)
                    || TimeUtil.isCurrentInTimeScope(20, 0, 22, 0)) {
                if (!NewHeatTwoLevelRepository.Companion.hasReadNewsToday()) {
                    EventBus.getDefault().post(new TwoLevelEvent());
                    request.setShowHot(false);
                }
            }
        }

        // step2. fetch doc
        if (request.isWithDoc && !StringUtil.isEmpty(request.docId)) {
            Logger2.d("NormalChannel", "fetchFromServer request.isWithDoc");
            return fetchDoc(request);
        }

        // step3. request using prefetch data
        if (request.fullList != null && request.fullList.size() > 0) {
            return parsePreloadList(request);
        }

        // step4. others
        OnRefreshComplete<ChannelNewsListTask, Card> onRefreshComplete = new OnRefreshComplete<>(localList);
        // This path reads request.channel.id and fromId with no null check, so request.channel
        // must be non-null here. The consumers run in order on each page before the zip with the
        // request passes it to the cache-saving function.
        return remoteDataSource.fetchFromServer(request)
                .compose(onRefreshComplete)
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId,
                        request.groupId, request.groupFromId))

                .doOnNext(new AddHomePageSettingCardConsumer(request.groupFromId, request.channel.fromId, localList, AddHomePageSettingCardConsumer.isInChannelNavibar(request)))
                .doOnNext(new AddReadChannelHistoryConsumer(request.channel.fromId, request.isInChannelNavibar, request.isRequestHistory))
                .doOnNext(new AddOnlyBrowseChannelConsumer(request.channel.fromId, localList))

                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> cardPage) {
                        ChannelResponse.ExtraInfo extraInfo = new ChannelResponse.ExtraInfo();
                        // Daily starts are recorded before the extra channel info and results are
                        // filled from the same page.
                        if (remoteDataSource instanceof DailyChannelRemoteDataSource) {
                            ((DailyChannelRemoteDataSource) remoteDataSource).setDailyStarts(cardPage);
                        }
                        remoteDataSource.fillExtraChannelInfo(cardPage, channel);
                        remoteDataSource.fillExtraResult(cardPage, channel, extraInfo);
                        // Stores the end position that fetchNextPage later reads through
                        // getEndPosition.
                        calculateEndPosition(cardPage);
                        // Prefetch runs over the whole shared list, not only the new page.
                        prefetchProcess(localList);
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .extraInfo(extraInfo)
                                .newsList(localList)
                                .refreshCount(cardPage.getRefreshCount())
                                .hasMore(true)
                                .isRequestHistory(request.isRequestHistory)
                                .build());
                    }
                });
    }

    @Override
    public Observable<ChannelResponse> fetchNextPage(NormalChannelRequest request) {
        updateData(request.channel, request.groupId, request.groupFromId, request.sourceType);
        // Later pages never show the hot marker, whatever the first request set.
        request.setShowHot(false);
        // The transformer works on localList, so new cards are appended to the list the first page
        // filled.
        CardListTransformer<Card> loadMoreHandler = new CardListTransformer<Card>(localList);
        if (remoteDataSource instanceof DailyChannelRemoteDataSource) {
            loadMoreHandler.setSkipDailyStarts(false);
        }
        // Asks for 15 more items starting at the end position saved by the last page.
        return remoteDataSource.fetchNextPage(request, getEndPosition(), 15)
                .compose(loadMoreHandler)
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channel.id, request.channel.fromId,
                        request.groupId, request.groupFromId))
                .doOnNext(new AddOnlyBrowseChannelConsumer(request.channel.fromId, localList))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<CardList<Card>, ObservableSource<ChannelResponse>>() {
                    @Override
                    public ObservableSource<ChannelResponse> apply(CardList<Card> cardPage) {
                        // The end position moves forward before prefetch, so the next call
                        // continues after this page.
                        calculateEndPosition(cardPage);
                        prefetchProcess(localList);
                        if (remoteDataSource instanceof DailyChannelRemoteDataSource) {
                            ((DailyChannelRemoteDataSource) remoteDataSource).setDailyStarts(cardPage);
                        }
                        // Unlike the first page, hasMore comes from the page itself, which lets
                        // the list stop loading more.
                        return Observable.just(ChannelResponse.newBuilder()
                                .channel(channel)
                                .newsList(localList)
                                .hasMore(cardPage.hasMore())
                                .build());
                    }
                });
    }
}
