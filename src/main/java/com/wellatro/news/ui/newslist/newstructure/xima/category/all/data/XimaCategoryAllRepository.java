/*
 * Serves the category list to the use cases by fetching it from the remote data source and keeping
 * the last successful result in memory. fetchItemList goes to the network and stores a copy in
 * localList before wrapping the list in a response. fetchNextPage and getItemList answer from
 * localList without any network call. They therefore only reflect data after fetchItemList has
 * succeeded at least once, and give an empty list before that.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.data;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllResponse;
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
public class XimaCategoryAllRepository
        implements CardListRepository<XiMaFMCategoryCard, XimaCategoryAllRequest, XimaCategoryAllResponse> {

    /**
     * Set once by the injected constructor and used only by fetchItemList.
     */
    private XimaCategoryAllRemoteDataSource remoteDataSource;
    /**
     * Replaced whole on each successful fetch and handed out directly by the other two methods; a
     * list already handed out is not changed by later refreshes.
     */
    private volatile List<XiMaFMCategoryCard> localList = new ArrayList<>();

    @Inject
    public XimaCategoryAllRepository(XimaCategoryAllRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<XimaCategoryAllResponse> fetchItemList(XimaCategoryAllRequest request) {
        return remoteDataSource.fetchFromServer(request)
                .doOnNext(new Consumer<List<XiMaFMCategoryCard>>() {
                    @Override
                    public void accept(List<XiMaFMCategoryCard> list) throws Exception {
                        // A copy is stored, so the cached list and the list emitted downstream in
                        // the response are different instances.
                        localList = new ArrayList<>(list);
                    }
                })
                .flatMap(new Function<List<XiMaFMCategoryCard>, ObservableSource<XimaCategoryAllResponse>>() {
                    @Override
                    public ObservableSource<XimaCategoryAllResponse> apply(
                            List<XiMaFMCategoryCard> list) {
                        // The count and the flag come from the fetched list: 12 cards give (list,
                        // 12, true), and an empty result gives (list, 0, false).
                        return Observable.just(new XimaCategoryAllResponse(list, list.size(),
                                !list.isEmpty()));
                    }
                });
    }

    @Override
    public Observable<XimaCategoryAllResponse> fetchNextPage(XimaCategoryAllRequest request) {
        // Replays the cached list with count 0 and flag true; nothing new is fetched.
        return Observable.just(new XimaCategoryAllResponse(localList, 0, true));
    }


    @Override
    public Observable<XimaCategoryAllResponse> getItemList(XimaCategoryAllRequest request) {
        // Gives the same answer as fetchNextPage: the cached list, read without a network call.
        return Observable.just(new XimaCategoryAllResponse(localList, 0, true));
    }
}
