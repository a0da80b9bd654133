/*
 * Combines the local file cache and the remote data source into the discovery list repository.
 * Cached reads and server fetches both append a DiscoveryLoadingFinishCard to any non-empty list
 * before wrapping it for callers. Server results pass through validation consumers, in order,
 * before AccountManager2 processes them. Paging and getItemList produce empty streams, so only one
 * page ever reaches the list.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.DiscoveryLoadingFinishCard;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfNewsListApiSuccess;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfServerListIsEmpty;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.RemoveEmptyCardFromServerList;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryResponse;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.ReadCacheRequest;
import unnamed.CardListRepository;
import unnamed.CachedNewsList;
import unnamed.ItemListSource;
import unnamed.NewsListTask;

@UserScope
public class DiscoveryRepository implements CardListRepository<Card, DiscoveryRequest, DiscoveryResponse>, ItemListSource<Card> {
    private final DiscoveryLocalDataSource localDataSource;
    private final DiscoveryRemoteDataSource remoteDataSource;

    @Inject
    public DiscoveryRepository(DiscoveryLocalDataSource localDataSource, DiscoveryRemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Changes the given list in place; a null or empty list is returned unchanged, with no finish
     * card added. For example, three cards come back as four, the last one being the finish card.
     */
    private List<Card> addFinalCard(List<Card> cards) {
        if (cards != null && !cards.isEmpty()) {
            cards.add(new DiscoveryLoadingFinishCard());
        }
        return cards;
    }

    public Observable<CachedNewsList<Card>> fetchFileCache() {
        return localDataSource.readItemListFromFileCache()
                .flatMap(new Function<List<Card>, ObservableSource<CachedNewsList<Card>>>() {
                    @Override
                    public ObservableSource<CachedNewsList<Card>> apply(List<Card> cards) throws Exception {
                        cards = addFinalCard(cards);
                        // Each cached list emitted upstream becomes exactly one CachedNewsList,
                        // built with a false flag.
                        return Observable.just(new CachedNewsList<Card>(cards, false));
                    }
                });
    }

    @Override
    public Observable<CachedNewsList<Card>> readCache(ReadCacheRequest cache) {
        // The cache request argument is ignored; every call reads the whole file cache.
        return fetchFileCache();
    }

    @Override
    public Observable<DiscoveryResponse> fetchItemList(DiscoveryRequest request) {
        // The doOnNext checks run in order on the finished task, and any exception they throw ends
        // the stream with an error before the list is mapped.
        return remoteDataSource.fetchFromServer(request)
                .doOnNext(new CheckIfNewsListApiSuccess<NewsListTask>())
                .doOnNext(new RemoveEmptyCardFromServerList<>())
                .doOnNext(new CheckIfServerListIsEmpty<NewsListTask>())
                .flatMap(new Function<NewsListTask, ObservableSource<DiscoveryResponse>>() {
                    @Override
                    public ObservableSource<DiscoveryResponse> apply(NewsListTask task) throws Exception {
                        List<Card> discoveryItemList = task.getResultList();
                        // The cards are processed before the finish card is appended, so that card
                        // is never passed to processCardList.
                        AccountManager2.processCardList(discoveryItemList);
                        discoveryItemList = addFinalCard(discoveryItemList);
                        return Observable.just(new DiscoveryResponse(discoveryItemList, false));
                    }
                });
    }

    @Override
    public Observable<DiscoveryResponse> fetchNextPage(DiscoveryRequest request) {
        return remoteDataSource.fetchNextPage();
    }

    @Override
    public Observable<DiscoveryResponse> getItemList(DiscoveryRequest request) {
        return Observable.empty();
    }
}
