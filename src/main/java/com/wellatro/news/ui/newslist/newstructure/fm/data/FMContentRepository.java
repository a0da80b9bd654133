/*
 * Pages the FM content card list from the server. fetchItemList loads the first page through
 * GetFMContentListRemoteDataSource at offset 0. fetchNextPage asks for 30 more, starting at the
 * size of the inherited localList, so localList must hold every card already loaded for the offset
 * to line up. Each call passes the task result through OnRefreshComplete or OnLoadMoreComplete
 * with localList before building the response. getItemList returns localList without a request.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadMoreComplete;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMContentListRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.CardListRepository;
import unnamed.FMContentListTask;

public class FMContentRepository extends BaseCardRepository implements CardListRepository<Card, FMContentListRequest, AdCardListResponse<Card>> {

    /**
     * Issues every server request for this repository; only start and count differ between the
     * first page and later pages.
     */
    private final GetFMContentListRemoteDataSource getFMContentListRemoteDataSource;

    @Inject
    public FMContentRepository(GenericCardRepositoryHelper genericRepoHelper,
                               GetFMContentListRemoteDataSource remoteDataSource) {
        super(genericRepoHelper);
        getFMContentListRemoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(FMContentListRequest input) {
        // The one-argument fetchFromServer requests start 0 and count 30.
        return getFMContentListRemoteDataSource
                .fetchFromServer(input)
                .compose(new OnRefreshComplete<>(localList))
                .flatMap(new Function<FMContentListTask, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(FMContentListTask response) {
                        // The refresh response carries the server page with the server's hasMore
                        // flag, so a short first page ends paging.
                        return Observable.just(new AdCardListResponse<>(response.getResultList(), response.hasMore()));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(FMContentListRequest input) {
        // The offset is localList.size(), read when this Observable is built rather than when it
        // is subscribed. For example, with 30 cards loaded the request is start 30, count 30, and
        // with 45 loaded it is start 45, count 30.
        return getFMContentListRemoteDataSource.fetchFromServer(input, localList.size(), 30)
                .compose(new OnLoadMoreComplete<>(localList))
                .flatMap(new Function<FMContentListTask, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(FMContentListTask response) {
                        // Unlike the first page, this response carries the whole of localList
                        // rather than only the new page, together with the server's hasMore flag.
                        return Observable.just(new AdCardListResponse<>(localList, response.hasMore()));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(FMContentListRequest input) {
        // Returns localList as it stands and reports hasMore true, whatever the server said on the
        // last request.
        return Observable.just(new AdCardListResponse<>(localList, true));
    }

}
