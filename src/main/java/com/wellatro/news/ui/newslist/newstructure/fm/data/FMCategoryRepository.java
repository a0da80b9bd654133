/*
 * Serves the FM category card list from a cached card list rather than from the server.
 * fetchItemList reads the cache through GetFMCategoryLocalDataSource and passes the result through
 * OnLoadFromFileCacheComplete with the inherited localList, then answers with localList and
 * hasMore false. fetchNextPage and getItemList answer at once with localList, so what they return
 * depends on what earlier calls left in it.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnLoadFromFileCacheComplete;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CardListRepository;

@RefreshScope
public class FMCategoryRepository extends BaseCardRepository implements CardListRepository<Card, BaseRequest, AdCardListResponse<Card>> {

    /**
     * Source of the cached card list read by fetchItemList on each subscription.
     */
    private final GetFMCategoryLocalDataSource getFMCategoryLocalDataSource;

    @Inject
    public FMCategoryRepository(GenericCardRepositoryHelper genericRepoHelper, GetFMCategoryLocalDataSource localDataSource) {
        super(genericRepoHelper);
        getFMCategoryLocalDataSource = localDataSource;
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest input) {
        // The cache source signals ReadFileCacheFailException instead of emitting when the cached
        // list is null or empty, so this chain can end in an error rather than a response.
        return getFMCategoryLocalDataSource.initCardsFromCache()
                .compose(new OnLoadFromFileCacheComplete<>(localList))
                .flatMap(new Function<List<Card>, ObservableSource<AdCardListResponse<Card>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<Card>> apply(List<Card> cards) {
                        // The response wraps localList as it stands after the transformer has run,
                        // with hasMore false to mark the list as complete.
                        return Observable.just(new AdCardListResponse<>(localList, false));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest input) {
        // Cached categories have no further page, so this returns the current localList again with
        // hasMore false.
        return Observable.just(new AdCardListResponse<>(localList, false));
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest input) {
        return Observable.just(new AdCardListResponse<>(localList, false));
    }

}
