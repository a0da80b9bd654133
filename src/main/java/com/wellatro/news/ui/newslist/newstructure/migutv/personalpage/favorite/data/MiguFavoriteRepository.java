/*
 * Pages the favorites list over the remote data source and keeps every card loaded so far in
 * localList, which all three list methods share. fetchItemList replaces that list with the first
 * page, and fetchNextPage appends the next page at an offset equal to its current size.
 * getItemList replays the list without a network call. fetchNextPage relies on fetchItemList
 * having run first; otherwise it starts at offset 0.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguFavoriteResponse;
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
public class MiguFavoriteRepository implements CardListRepository<Card,MiguFavoriteRequest, MiguFavoriteResponse> {

    @Inject
    public MiguFavoriteRepository(MiguFavoriteRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    private List<Card> localList = new ArrayList<>();
    private MiguFavoriteRemoteDataSource remoteDataSource;

    public Observable<DislikeNewsBean> deleteComicFavorite(MiguDeleteFavoriteRequest request) {
        return remoteDataSource.deleteFavorite(request);
    }

    @Override
    public Observable<MiguFavoriteResponse> fetchItemList(MiguFavoriteRequest request) {
        return remoteDataSource.fetchFromServer(request).flatMap(new Function<List<Card>, ObservableSource<MiguFavoriteResponse>>() {
            @Override
            public ObservableSource<MiguFavoriteResponse> apply(List<Card> cards) {
                // An empty first page becomes a NullDataException error and leaves localList
                // untouched, so earlier cards remain.
                if (cards.isEmpty()) {
                    return Observable.error(new NullDataException("Can't get card list !"));
                } else {
                    localList.clear();
                    localList.addAll(cards);
                    // More pages are expected only when the page is full: 30 cards gives true, 12
                    // gives false.
                    return Observable.just(new MiguFavoriteResponse(localList, cards.size() == 30));
                }
            }
        });
    }

    @Override
    public Observable<MiguFavoriteResponse> fetchNextPage(MiguFavoriteRequest request) {
        // The offset is the count of cards already held: with 30 loaded, the request sends cstart
        // 30 and cend 60, whatever the request's type.
        return remoteDataSource.fetchFromServer(request, localList.size(), 30).flatMap(new Function<List<Card>, ObservableSource<MiguFavoriteResponse>>() {
            @Override
            public ObservableSource<MiguFavoriteResponse> apply(List<Card> cards) {
                localList.addAll(cards);
                // Any non-empty page keeps loading enabled; only an empty page turns it off.
                return Observable.just(new MiguFavoriteResponse(localList, !cards.isEmpty()));
            }
        });
    }



    @Override
    public Observable<MiguFavoriteResponse> getItemList(MiguFavoriteRequest request) {
        // Always reports that more can load, whatever the last fetch returned.
        return Observable.just(new MiguFavoriteResponse(localList, true));
    }

}
