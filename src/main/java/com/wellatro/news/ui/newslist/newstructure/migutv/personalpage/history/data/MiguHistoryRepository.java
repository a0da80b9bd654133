/*
 * Serves Migu history as list responses and keeps the last non-empty fetch in localList.
 * fetchItemList pulls cards from the data source and replaces the cache. getItemList wraps
 * whatever the cache holds without fetching, so before any successful fetch it yields an empty
 * list. Every response reports no more pages, and fetchNextPage completes without items.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class MiguHistoryRepository implements CardListRepository<Card, MiguHistoryRequest, MiguHistoryResponse> {

    /**
     * localList is changed in place and never reassigned, and every response is constructed from
     * this same object.
     */
    private List<Card> localList;
    private MiguHistoryRemoteDataSource remoteDataSource;

    @Inject
    public MiguHistoryRepository(MiguHistoryRemoteDataSource remoteDataSource) {
        localList = new ArrayList<>();
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<MiguHistoryResponse> getItemList(MiguHistoryRequest request) {
        return Observable.just(new MiguHistoryResponse(localList, false));
    }

    @Override
    public Observable<MiguHistoryResponse> fetchItemList(final MiguHistoryRequest request) {
        return remoteDataSource.fetchFromServer(request).flatMap(new Function<List<Card>, ObservableSource<MiguHistoryResponse>>() {
            @Override
            public ObservableSource<MiguHistoryResponse> apply(List<Card> cards) {
                // An empty result fails with NullDataException before the clear runs, so the
                // previous cache survives a fetch that finds no history.
                if (cards.isEmpty()) {
                    return Observable.error(new NullDataException("Can't get card list !"));
                }
                localList.clear();
                localList.addAll(cards);
                return Observable.just(new MiguHistoryResponse(localList, false));
            }
        });
    }

    @Override
    public Observable<MiguHistoryResponse> fetchNextPage(MiguHistoryRequest request) {
        return Observable.empty();
    }

    /**
     * Deletion goes straight to the data source and leaves localList untouched; a later
     * fetchItemList is needed before the cache drops removed entries.
     */
    public Observable<Void> deleteMiguFavorite(MiguDeleteHistoryRequest request) {
        return remoteDataSource.deleteHistory(request);
    }
}
