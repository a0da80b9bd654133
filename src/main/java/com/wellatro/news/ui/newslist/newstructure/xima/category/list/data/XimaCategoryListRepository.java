/*
 * Caches the album list for a category screen and pages through it with the remote data source.
 * fetchItemList resets paging and replaces the cache with the first page. fetchNextPage adds the
 * next page to the same cache, and getItemList returns the cache without making a request. Each
 * response is built from the one localList field.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.data;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

/**
 * 数据仓库：对数据的处理，比如拼数据，然后进行缓存等等
 */
@RefreshScope
public class XimaCategoryListRepository implements CardListRepository<AlbumBean,XimaCategoryListRequest,XimaCategoryListResponse> {

    private List<AlbumBean> localList;
    private XimaCategoryListRemoteDataSource remoteDataSource;
    /**
     * fetchItemList sets this to 1 and raises it to 2 when the first page arrives, so the first
     * fetchNextPage asks for page 2.
     */
    private int page = 1;

    @Inject
    public XimaCategoryListRepository(XimaCategoryListRemoteDataSource remoteDataSource) {
        localList = new ArrayList<>();
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<XimaCategoryListResponse> fetchItemList(XimaCategoryListRequest request) {
        // The reset happens when the method is called, before any subscription.
        page = 1;
        return remoteDataSource.fetchFromServer(request)
            .doOnNext(new Consumer<List<AlbumBean>>() {
                @Override
                public void accept(List<AlbumBean> albums) throws Exception {
                    // The old items are cleared only when the new first page arrives, and the new
                    // list may hold header and tip items.
                    localList.clear();
                    localList.addAll(albums);
                    page++;
                }
            })
            .flatMap(new Function<List<AlbumBean>,ObservableSource<XimaCategoryListResponse>>() {
                @Override
                public ObservableSource<XimaCategoryListResponse> apply(List<AlbumBean> albums) {
                    // The count includes header and tip items: a search header, a filter and 20
                    // albums give 22.
                    return Observable.just(new XimaCategoryListResponse(localList,albums.size(),true));
                }
            });
    }

    @Override
    public Observable<XimaCategoryListResponse> fetchNextPage(XimaCategoryListRequest request) {

        return remoteDataSource.fetchNextPage(request,page)
            .doOnNext(new Consumer<List<AlbumBean>>() {
                @Override
                public void accept(List<AlbumBean> albums) throws Exception {
                    // Deduplication runs only when the cache holds 1 to 4 items. With 3 cached
                    // items each new album is checked against them, while with 10 cached items, or
                    // an empty cache, the page is appended as-is.
                    if (!localList.isEmpty() && localList.size() < 5) {
                        if (!albums.isEmpty()) {
                            for (AlbumBean album : albums) {
                                if (!alreadyInList(album)) {
                                    localList.add(album);
                                }
                            }
                        }
                    } else {
                        localList.addAll(albums);
                    }
                    // The page advances even when the page comes back empty.
                    page++;
                }
            })
            .flatMap(new Function<List<AlbumBean>,ObservableSource<XimaCategoryListResponse>>() {
                @Override
                public ObservableSource<XimaCategoryListResponse> apply(List<AlbumBean> albums) {
                    // The has-more flag is false for an empty page. The count is the fetched size,
                    // even when deduplication skipped some albums.
                    return Observable.just(new XimaCategoryListResponse(localList, albums.size(), !albums.isEmpty()));
                }
            });
    }

    @Override
    public Observable<XimaCategoryListResponse> getItemList(XimaCategoryListRequest request) {
        return Observable.just(new XimaCategoryListResponse(localList,0,true));
    }

    private boolean alreadyInList(AlbumBean newAlbumBean) {
        for (AlbumBean albumBean : localList) {
            // a match on either the third-party id or the id counts as already listed
            if (albumBean.get__thirdid__() == newAlbumBean.get__thirdid__()
                || albumBean.getId() == newAlbumBean.getId()) {
                return true;
            }
        }
        return false;
    }
}
