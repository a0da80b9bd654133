/*
 * Keeps an in-memory list of favourited Xima items that grows page by page from the remote source,
 * and forwards cancel and update calls to their own data sources. fetchItemList replaces the list
 * with the first page, fetchNextPage appends the next page using the current list size as its
 * offset, and getItemList returns what is held without a network call, so fetchItemList should run
 * before paging starts.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class XimaFavoriteRepository implements CardListRepository<XiMaFavoriteBean, XimaFavoriteRequest, XimaFavoriteResponse> {
    /**
     * Shared by all three fetch methods and passed into each response they build.
     */
    private List<XiMaFavoriteBean> localList = new ArrayList<>();
    private XimaFavoriteRemoteDataSource remoteDataSource;
    private XimaCancelFavoriteDataSource cancelFavoriteDataSource;
    private XimaFavoriteUpdateFavoriteDataSource updateDataSource;

    public static final String UPDATE_TIME = "updateTime";
    public static final String RESET_UPDATE_TIME = "resetUpdateTime";

    @Inject
    public XimaFavoriteRepository(XimaFavoriteRemoteDataSource remoteDataSource,
                                  XimaCancelFavoriteDataSource cancelFavoriteDataSource,
                                  XimaFavoriteUpdateFavoriteDataSource updateFavoriteDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.cancelFavoriteDataSource = cancelFavoriteDataSource;
        this.updateDataSource = updateFavoriteDataSource;
    }

    public Observable<DislikeNewsBean> cancelFavourite(XimaFavoriteRequest request) {
        return cancelFavoriteDataSource.cancel(request);
    }

    public Observable<UpdateLikeBean> updateFavourite(XimaFavoriteRequest request) {
        return updateDataSource.update(request);
    }

    @Override
    public Observable<XimaFavoriteResponse> fetchItemList(XimaFavoriteRequest request) {
        return remoteDataSource.fetchFromServer(request).flatMap(new Function<List<XiMaFavoriteBean>, ObservableSource<XimaFavoriteResponse>>() {
            @Override
            public ObservableSource<XimaFavoriteResponse> apply(List<XiMaFavoriteBean> list) throws Exception {
                // Clearing first makes a refresh replace earlier pages instead of adding to them;
                // the more flag is always true after a first load.
                localList.clear();
                localList.addAll(list);
                return Observable.just(new XimaFavoriteResponse(localList,list.size(),true));
            }
        });
    }

    @Override
    public Observable<XimaFavoriteResponse> fetchNextPage(XimaFavoriteRequest request) {
        // The offset is the count already held: with 30 items the call asks for cstart 30 and cend
        // 60.
        return remoteDataSource.fetchFromServer(request,localList.size(),30).flatMap(new Function<List<XiMaFavoriteBean>, ObservableSource<XimaFavoriteResponse>>() {
            @Override
            public ObservableSource<XimaFavoriteResponse> apply(List<XiMaFavoriteBean> list) throws Exception {
                localList.addAll(list);
                // The count reports only the items just added and an empty page sets the more flag
                // false; for example 12 new items on top of 30 give a list of 42, count 12, more
                // true.
                return Observable.just(new XimaFavoriteResponse(localList,list.size(),!list.isEmpty()));
            }
        });
    }

    @Override
    public Observable<XimaFavoriteResponse> getItemList(XimaFavoriteRequest request) {
        // Returns the held list with zero new items and the more flag true, without a network
        // call.
        return Observable.just(new XimaFavoriteResponse(localList,0,true));
    }
}
