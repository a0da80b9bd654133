/*
 * Keeps the comic classify item list across pages, on top of the remote data source. A refresh
 * replaces the kept list with the first page's items. Each next page is prefixed with the kept
 * list, and that combined list is kept in turn, so every next-page emission carries all items
 * loaded so far. getItemList offers no cached data and completes empty.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.data;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicTipBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class ComicClassifyRepository implements CardListRepository<ComicAlbum, ComicClassifyRequest, ComicClassifyResponse> {

    private ComicClassifyRemoteDataSource remoteDataSource;
    private List<ComicAlbum> localList = new ArrayList<>();

    @Inject
    public ComicClassifyRepository(ComicClassifyRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<ComicClassifyResponse> getItemList(ComicClassifyRequest params) {
        return Observable.empty();
    }

    @Override
    public Observable<ComicClassifyResponse> fetchItemList(ComicClassifyRequest data) {
        return remoteDataSource.fetchFromServer(data).doOnNext(new Consumer<ComicClassifyResponse>() {
            @Override
            public void accept(ComicClassifyResponse comicClassifyResponse) {
                // Copies the items, so removing tips from localList later does not change the
                // first response's list.
                localList.clear();
                localList.addAll(comicClassifyResponse.itemList);
            }
        });
    }

    @Override
    public Observable<ComicClassifyResponse> fetchNextPage(ComicClassifyRequest data) {
        return remoteDataSource.fetchNextPage(data).doOnNext(new Consumer<ComicClassifyResponse>() {
            @Override
            public void accept(ComicClassifyResponse comicClassifyResponse) {
                // With fewer than three kept items, such as [filter, empty tip], any tip is
                // removed so it does not end up above the new albums. Longer lists are left as
                // they are.
                if (localList.size() < 3) {
                    // Walks backwards so that removing an item does not shift the indexes still to
                    // be visited.
                    for (int i = localList.size() - 1; i >= 0; --i) {
                        if (localList.get(i) instanceof ComicTipBean) {
                            localList.remove(i);
                        }
                    }
                }
                comicClassifyResponse.itemList.addAll(0, localList);
                // The response's own list becomes the kept list, so the next page builds on it.
                localList = comicClassifyResponse.itemList;
            }
        });
    }
}
