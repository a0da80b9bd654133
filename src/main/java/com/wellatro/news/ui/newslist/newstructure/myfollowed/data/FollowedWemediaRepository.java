/*
 * Serves the followed media card list. fetchItemList runs the remote task through consumers in a
 * fixed order: check success, drop empty cards, check the list is not empty, then copy the server
 * list into the inherited localList. It emits localList wrapped in a response with flag false.
 * getItemList returns the cached localList without any network call, and fetchNextPage emits
 * nothing because the list has a single page.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfNewsListApiSuccess;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfServerListIsEmpty;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.RemoveEmptyCardFromServerList;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.ReplaceLocalListWithServerList;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.CardListRepository;

@RefreshScope
public class FollowedWemediaRepository extends BaseCardRepository implements CardListRepository<Card,
        FollowedWemediaRequest, AdCardListResponse<Card>> {
    private final FollowedWemediaRemoteDataSource dataSource;

    @Inject
    public FollowedWemediaRepository(FollowedWemediaRemoteDataSource dataSource, GenericCardRepositoryHelper helper) {
        super(helper);
        this.dataSource = dataSource;
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(FollowedWemediaRequest request) {
        // Replacing localList must stay last. If an earlier consumer throws, doOnNext turns that
        // into onError, the replace step never runs, and localList keeps its previous cards.
        return dataSource.fetchList(request)
                .doOnNext(new CheckIfNewsListApiSuccess<>())
                .doOnNext(new RemoveEmptyCardFromServerList<>())
                .doOnNext(new CheckIfServerListIsEmpty<>())
                .doOnNext(new ReplaceLocalListWithServerList<>(localList))
                .flatMap(listApi -> Observable.just(new AdCardListResponse<>(localList, false)));
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(FollowedWemediaRequest request) {
        // Completes at once without items, so a load-more request ends with nothing added.
        return Observable.empty();
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(FollowedWemediaRequest request) {
        // Before the first successful fetch this wraps an empty localList.
        return Observable.just(new AdCardListResponse<>(localList, false));
    }
}
