/*
 * Serves vertical card lists by turning VerticalTask results from VerticalDataSource into
 * AdCardListResponse objects built on the inherited localList. fetchItemList always starts at
 * position 0 and passes localList to OnRefreshComplete. fetchNextPage starts at the stored end
 * position and passes localList to OnLoadMoreComplete instead. Both then fill in channel and group
 * info, record where the next page begins, and emit one response carrying the task's hasMore flag.
 * getItemList only replays localList and makes no request. endPosition is the state that links one
 * page to the next.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.FillCardChannelAndGroupInfo;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.vertical.domain.VerticalRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.CardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import unnamed.VerticalTask;

@RefreshScope
public class VerticalRepository extends BaseCardRepository implements CardListRepository<Card, VerticalRequest, AdCardListResponse<Card>> {

    private final VerticalDataSource dataSource;
    /**
     * Start position for the next fetchNextPage, set by calculateEndPosition after each refresh or
     * page. As a Java int field it begins at 0, so a fetchNextPage before any fetch starts at 0,
     * just as a refresh does.
     */
    private int endPosition;

    @Inject
    public VerticalRepository(VerticalDataSource dataSource, GenericCardRepositoryHelper helper) {
        super(helper);
        this.dataSource = dataSource;
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(VerticalRequest request) {
        // For each emitted task the stages run in order: the OnRefreshComplete transformer, then
        // channel and group filling, then the end-position update. The fallback size read in
        // calculateEndPosition therefore sees localList after the earlier stages have run for that
        // task.
        return dataSource.fetchVerticalData(0, request.groupFromId, request.verticalTemplate, request.verticalId, false)
                .compose(new OnRefreshComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channelId, request.channelFromId, request.groupFromId, request.groupFromId))
                .flatMap(new Function<VerticalTask, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(VerticalTask task) {
                        calculateEndPosition(task);
                        // hasMore comes from the task here, unlike getItemList, which always
                        // reports false.
                        return Observable.just(new AdCardListResponse<Card>(localList, task.hasMore()));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(VerticalRequest request) {
        // Starts from getEndPosition() rather than 0. Apart from the compose stage, the rest of
        // the chain matches fetchItemList.
        return dataSource.fetchVerticalData(getEndPosition(), request.groupFromId, request.verticalTemplate, request.verticalId, false)
                .compose(new OnLoadMoreComplete<>(localList))
                .doOnNext(new FillCardChannelAndGroupInfo<>(request.channelId, request.channelFromId, request.groupFromId, request.groupFromId))
                .flatMap(new Function<VerticalTask, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(VerticalTask task) {
                        calculateEndPosition(task);
                        return Observable.just(new AdCardListResponse<Card>(localList, task.hasMore()));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(VerticalRequest request) {
        if (localList.isEmpty()) {
            // An empty cache gives an IgnoreException error instead of an empty response. A
            // non-empty cache is returned with hasMore false, because no request is made that
            // could report more.
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new AdCardListResponse<Card>(localList, false));
    }

    /**
     * Takes the offset reported by the task, and -1 falls back to the current size of localList.
     * For example, offset 60 sets endPosition to 60, while offset -1 with 25 cards in localList
     * sets it to 25.
     */
    private void calculateEndPosition(INewsListApi task) {
        this.endPosition = task.getOffset();
        if (endPosition == -1) {
            endPosition = localList.size();
        }
    }

    private int getEndPosition() {
        if (endPosition == -1) {
            endPosition = localList.size();
        }
        return endPosition;
    }

}
