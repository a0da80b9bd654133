/*
 * Keeps an in-memory copy of the comic rank list on top of ComicBoardListRemoteDataSource. Both
 * fetch methods send the same fetchRankList request and update localList as a side effect inside
 * doOnNext, so the list changes only when a subscriber actually receives a response. getItemList
 * reads that list back without a network call.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.data;

import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;
import unnamed.ComicRankItem;

public class ComicBoardListRepository implements CardListRepository<ComicRankItem, ComicBoardListRequest, ComicBoardListResponse> {
    private ComicBoardListRemoteDataSource remoteDataSource;
    /**
     * Cached items shared by all three methods. The list starts empty, so getItemList called
     * before any fetch emits an empty response.
     */
    private List<ComicRankItem> localList = new ArrayList<>();

    @Inject
    public ComicBoardListRepository(ComicBoardListRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<ComicBoardListResponse> fetchItemList(ComicBoardListRequest request) {
        return remoteDataSource.fetchRankList()
                .doOnNext(new Consumer<ComicBoardListResponse>() {
                    @Override
                    public void accept(ComicBoardListResponse response) throws Exception {
                        // A refresh replaces the local list with the newly fetched items.
                        localList.clear();
                        localList.addAll(response.itemList);
                    }
                });
    }

    @Override
    public Observable<ComicBoardListResponse> fetchNextPage(ComicBoardListRequest request) {
        return remoteDataSource.fetchRankList()
                .doOnNext(new Consumer<ComicBoardListResponse>() {
                    @Override
                    public void accept(ComicBoardListResponse response) throws Exception {
                        // Appends without clearing, so each call adds the whole fetched list after
                        // the existing items: two calls that return 10 items each leave 20 cached.
                        localList.addAll(response.itemList);
                    }
                });
    }

    @Override
    public Observable<ComicBoardListResponse> getItemList(ComicBoardListRequest request) {
        return Observable.just(new ComicBoardListResponse(localList));
    }
}
