/*
 * Paged album repository for one rank list. The accumulated albums (localList) and the next page
 * number (page) persist across calls. fetchItemList resets to page 1 and loads the first page;
 * fetchNextPage asks for the current page and appends; getItemList returns the cache without a
 * request. Every response wraps the same localList instance plus the number of albums just loaded.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class XimaRankRepository implements CardListRepository<AlbumBean, XimaRankRequest, XimaRankResponse> {

    private XimaRankRemoteDataSource remoteDataSource;
    private List<AlbumBean> localList = new ArrayList<>();
    private int page = 1;

    @Inject
    public XimaRankRepository(XimaRankRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<XimaRankResponse> fetchItemList(XimaRankRequest request) {
        // The reset happens when this method is called, not when the returned Observable is
        // subscribed.
        page = 1;
        localList.clear();
        return remoteDataSource.fetchFromServer(request).flatMap(new Function<List<AlbumBean>, ObservableSource<XimaRankResponse>>() {
            @Override
            public ObservableSource<XimaRankResponse> apply(List<AlbumBean> albumBeans) {
                localList.addAll(albumBeans);
                // Example: after the first load page is 2, so the next fetchNextPage asks for
                // page=2.
                page++;
                return Observable.just(new XimaRankResponse(localList, albumBeans.size(), true));
            }
        });
    }

    @Override
    public Observable<XimaRankResponse> fetchNextPage(XimaRankRequest request) {
        return remoteDataSource.fetchNextPage(request, page).flatMap(new Function<List<AlbumBean>, ObservableSource<XimaRankResponse>>() {
            @Override
            public ObservableSource<XimaRankResponse> apply(List<AlbumBean> albumBeans) {
                localList.addAll(albumBeans);
                page++;
                // The third argument is false only when this page came back empty. An empty page
                // still advances page.
                return Observable.just(new XimaRankResponse(localList, albumBeans.size(), !albumBeans.isEmpty()));
            }
        });
    }

    @Override
    public Observable<XimaRankResponse> getItemList(XimaRankRequest request) {
        // Wraps the current cache with a count of 0 and a true third argument, without any
        // request.
        return Observable.just(new XimaRankResponse(localList, 0, true));
    }
}
