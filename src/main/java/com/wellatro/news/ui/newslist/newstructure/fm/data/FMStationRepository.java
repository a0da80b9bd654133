/*
 * Pages one of two station lists, chosen per request. When the request's fromId equals the ordinal
 * of FMStationActivity.ItemType.MY_STATIONS, GetMyStationRemoteDataSource is used; for any other
 * value, GetClassificationStationRemoteDataSource is used. Both branches share the inherited
 * localList. fetchItemList clears it before building the first-page request, and fetchNextPage
 * uses its size as the paging offset. Results pass through OnRefreshComplete or OnLoadMoreComplete
 * with localList, and isListUpdated answers true on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMStationRequest;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.CardListRepository;
import unnamed.FMClassificationStationTask;
import unnamed.FMMyStationTask;

@RefreshScope
public class FMStationRepository extends BaseCardRepository implements CardListRepository<Card, FMStationRequest, AdCardListResponse<Card>> {

    /**
     * Used only when fromId equals the MY_STATIONS ordinal.
     */
    private final GetMyStationRemoteDataSource getMyStationRemoteDataSource;
    /**
     * Used for every fromId other than the MY_STATIONS ordinal.
     */
    private final GetClassificationStationRemoteDataSource getClassificationStationRemoteDataSource;

    @Inject
    public FMStationRepository(GenericCardRepositoryHelper genericRepoHelper,
                               GetMyStationRemoteDataSource myStationDataSource,
                               GetClassificationStationRemoteDataSource classificationStationDataSource) {
        super(genericRepoHelper);

        getMyStationRemoteDataSource = myStationDataSource;
        getClassificationStationRemoteDataSource = classificationStationDataSource;
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(FMStationRequest input) {
        // The clear runs when fetchItemList is called, before any subscription. Cards from the
        // previously shown list are therefore gone before the new list is requested, and a
        // getItemList call made before the response arrives returns an empty list.
        localList.clear();

        // The test compares against the enum ordinal, so reordering the ItemType constants changes
        // which fromId picks this branch. For example, if MY_STATIONS is declared first, fromId 0
        // selects my stations and fromId 1 or 2 selects the classification list.
        if (input.getFromId() == FMStationActivity.ItemType.MY_STATIONS.ordinal()) {
            return getMyStationRemoteDataSource
                    .fetchFromServer(input)
                    .compose(new OnRefreshComplete<>(localList))
                    .flatMap(new Function<FMMyStationTask, ObservableSource<AdCardListResponse<Card>>>() {
                        @Override
                        public ObservableSource<AdCardListResponse<Card>> apply(FMMyStationTask response) {
                            // A first page wraps only the stations the server returned, with the
                            // server's hasMore flag.
                            return Observable.just(new AdCardListResponse<>(response.getResultList(), response.hasMore()));
                        }
                    });
        } else {
            return getClassificationStationRemoteDataSource
                    .fetchFromServer(input)
                    .compose(new OnRefreshComplete<>(localList))
                    .flatMap(new Function<FMClassificationStationTask, ObservableSource<AdCardListResponse<Card>>>() {
                        @Override
                        public ObservableSource<AdCardListResponse<Card>> apply(FMClassificationStationTask response) {
                            // Same shape as the my-station branch: the server page and its hasMore
                            // flag, not localList.
                            return Observable.just(new AdCardListResponse<>(response.getResultList(), response.hasMore()));
                        }
                    });
        }
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(FMStationRequest input) {
        // Callers must pass the same fromId as the preceding fetchItemList, because this branch
        // decides which source the localList offset is applied to.
        if (input.getFromId() == FMStationActivity.ItemType.MY_STATIONS.ordinal()) {
            // The offset is localList.size(), read now rather than on subscription. For example,
            // with 30 stations loaded the request is start 30, count 30.
            return getMyStationRemoteDataSource
                    .fetchFromServer(input, localList.size(), 30)
                    .compose(new OnLoadMoreComplete<>(localList))
                    .flatMap(new Function<FMMyStationTask, ObservableSource<AdCardListResponse<Card>>>() {
                        @Override
                        public ObservableSource<AdCardListResponse<Card>> apply(FMMyStationTask response) {
                            // Later pages answer with all of localList, not just the new page.
                            return Observable.just(new AdCardListResponse<>(localList, response.hasMore()));
                        }
                    });
        } else {
            // Same offset rule as the my-station branch, applied to the classification source.
            return getClassificationStationRemoteDataSource.fetchFromServer(input, localList.size(), 30)
                    .compose(new OnLoadMoreComplete<>(localList))
                    .flatMap(new Function<FMClassificationStationTask, ObservableSource<AdCardListResponse<Card>>>() {
                        @Override
                        public ObservableSource<AdCardListResponse<Card>> apply(FMClassificationStationTask response) {
                            // As in the other branch, the response wraps the full localList with
                            // the server's hasMore flag.
                            return Observable.just(new AdCardListResponse<>(localList, response.hasMore()));
                        }
                    });
        }
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(FMStationRequest input) {
        // No request is made; this returns localList as it stands, with hasMore true.
        return Observable.just(new AdCardListResponse<>(localList, true));
    }

    @Override
    public boolean isListUpdated() {
        // Overrides the base class's answer with a constant true.
        return true;
    }

}
