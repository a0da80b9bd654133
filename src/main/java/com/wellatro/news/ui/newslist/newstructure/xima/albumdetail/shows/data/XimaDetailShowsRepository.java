/*
 * Keeps one album's track list in memory and grows it in both directions from network pages.
 * fetchItemList either replaces the list when a show is selected, or prepends the page that comes
 * before the first cached track. fetchNextPage appends the page that comes after the last cached
 * track, and getItemList returns the cache without a network call. Each response wraps the shared
 * localList, with the size of the latest batch as its count.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class XimaDetailShowsRepository
        implements CardListRepository<AlbumBean.Tracks, XimaDetailShowsRequest, XimaDetailShowsResponse> {

    /**
     * Cached tracks in order_num order; only the first and last entries are read, to place the
     * next request window.
     */
    private List<AlbumBean.Tracks> localList = new ArrayList<>();
    private XimaDetailShowsRemoteDataSource remoteDataSource;

    @Inject
    public XimaDetailShowsRepository(XimaDetailShowsRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<XimaDetailShowsResponse> fetchItemList(final XimaDetailShowsRequest request) {
        if (!request.selectShows) {
            // If the first cached track has order_num 0, the list already starts at the album's
            // beginning, so nothing is fetched and 0 new items are reported.
            if (!localList.isEmpty() && localList.get(0).getOrder_num() == 0) {
                return Observable.just(new XimaDetailShowsResponse(localList, 0, true));
            } else if (!localList.isEmpty() && localList.get(0).getOrder_num() != 0) {
                // Requests up to 20 tracks just before the first cached one. A first order_num of
                // 12 gives start 0 and count 12, which fetches tracks 0 to 11. An order_num of 35
                // gives start 15 and keeps the request's count, which the data source sends as 20
                // when it is 0. An empty cache leaves the request unchanged.
                if (localList.get(0).getOrder_num() < 20) {
                    request.start = 0;
                    request.count = localList.get(0).getOrder_num();
                } else {
                    request.start = localList.get(0).getOrder_num() - 20;
                }
            }
        }
        return remoteDataSource.fetchFromServer(request).doOnNext(new Consumer<List<AlbumBean.Tracks>>() {
            @Override
            public void accept(List<AlbumBean.Tracks> tracks) throws Exception {
                // A selected show resets the cache to the fetched page and clears the flag, so
                // later calls take the prepend path. An empty page leaves the old cache in place.
                if (request.selectShows) {
                    request.selectShows = false;
                    if (!tracks.isEmpty()) {
                        localList.clear();
                        localList.addAll(tracks);
                    }
                } else {
                    localList.addAll(0, tracks);
                }
            }
        }).flatMap(new Function<List<AlbumBean.Tracks>, ObservableSource<XimaDetailShowsResponse>>() {
            @Override
            public ObservableSource<XimaDetailShowsResponse> apply(List<AlbumBean.Tracks> tracks) {
                return Observable.just(new XimaDetailShowsResponse(localList, tracks.size(), true));
            }
        });
    }

    @Override
    public Observable<XimaDetailShowsResponse> fetchNextPage(final XimaDetailShowsRequest request) {
        if (localList.isEmpty()) {
            return Observable.just(new XimaDetailShowsResponse(localList, false));
        } else {
            // The next page starts right after the last cached order_num; for example, a last
            // value of 39 gives start 40. An empty page sets hasMore to false.
            int lastOrderNum = localList.get(localList.size() - 1).getOrder_num();
            return remoteDataSource.fetchNextPage(request, lastOrderNum + 1)
                    .flatMap(new Function<List<AlbumBean.Tracks>, ObservableSource<XimaDetailShowsResponse>>() {
                        @Override
                        public ObservableSource<XimaDetailShowsResponse> apply(List<AlbumBean.Tracks> tracks) {
                            localList.addAll(tracks);
                            return Observable.just(new XimaDetailShowsResponse(localList, tracks.size(), !tracks.isEmpty()));
                        }
                    });
        }
    }

    @Override
    public Observable<XimaDetailShowsResponse> getItemList(XimaDetailShowsRequest request) {
        return Observable.just(new XimaDetailShowsResponse(localList, 0, true));
    }
}
