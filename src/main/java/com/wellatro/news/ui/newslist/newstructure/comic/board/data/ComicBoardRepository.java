/*
 * Caches the albums of a comic rank board in memory and leaves the network work to
 * ComicBoardRemoteDataSource. fetchItemList replaces the cache and fetchNextPage appends to it.
 * Both do this inside doOnNext, so the cache changes only when a response is emitted to a
 * subscriber. getItemList rebuilds a response from the cache alone.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.data;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class ComicBoardRepository implements CardListRepository<ComicComplexListAlbum, ComicBoardRequest, ComicBoardResponse> {
    private ComicBoardRemoteDataSource remoteDataSource;
    private List<ComicComplexListAlbum> localList = new ArrayList<>();

    @Inject
    public ComicBoardRepository(ComicBoardRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<ComicBoardResponse> fetchItemList(ComicBoardRequest comicBoardRequest) {
        return remoteDataSource.fetchFromServer(comicBoardRequest)
                .doOnNext(new Consumer<ComicBoardResponse>() {
                    @Override
                    public void accept(ComicBoardResponse comicBoardResponse) throws Exception {
                        // Clearing first makes a refresh drop pages loaded earlier: after two
                        // pages of 20 albums, a refresh that returns 20 leaves 20 cached, not 60.
                        localList.clear();
                        localList.addAll(comicBoardResponse.itemList);
                    }
                });
    }

    @Override
    public Observable<ComicBoardResponse> fetchNextPage(ComicBoardRequest comicBoardRequest) {
        return remoteDataSource.fetchNextPage(comicBoardRequest)
                .doOnNext(new Consumer<ComicBoardResponse>() {
                    @Override
                    public void accept(ComicBoardResponse comicBoardResponse) throws Exception {
                        // Appends the new page after the albums already cached, so the cache grows
                        // by the size of each page that is emitted.
                        localList.addAll(comicBoardResponse.itemList);
                    }
                });
    }

    @Override
    public Observable<ComicBoardResponse> getItemList(ComicBoardRequest comicBoardRequest) {
        // newItemCount is the number of cached albums and hasMore is always true, whatever the
        // last server response reported.
        return Observable.just(new ComicBoardResponse(localList, localList == null ? 0 : localList.size(), true));
    }
}
