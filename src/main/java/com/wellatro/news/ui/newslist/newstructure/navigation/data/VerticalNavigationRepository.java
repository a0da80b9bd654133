/*
 * List repository for vertical navigation items, backed by one in-memory list. A fetch runs the
 * data source's task, passes the stream through OnRefreshComplete with the local list, and then
 * answers with a response built from that list. The cached read serves the same list, or fails
 * when the list is empty, and next-page requests produce nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.data;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.common.BaseRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.navigation.domain.VerticalNavigationRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.CardListRepository;
import unnamed.VerticalNavigationTask;

@RefreshScope
public class VerticalNavigationRepository extends BaseRepository implements
        CardListRepository<FullContentNaviItem, VerticalNavigationRequest, AdCardListResponse<FullContentNaviItem>> {

    private final VerticalNavigationDataSource dataSource;
    /**
     * The one list shared by fetchItemList and getItemList; it is given to OnRefreshComplete and
     * wrapped in every response built here.
     */
    private final List<FullContentNaviItem> localList;

    @Inject
    public VerticalNavigationRepository(VerticalNavigationDataSource dataSource) {
        this.dataSource = dataSource;
        this.localList = new ArrayList<>();
    }

    @Override
    public Observable<AdCardListResponse<FullContentNaviItem>> fetchItemList(VerticalNavigationRequest request) {
        // The emitted task is ignored in the flatMap; the response is always built from localList
        // with the flag false, after OnRefreshComplete has been given that list.
        return dataSource.fetchVerticalNavigationData(request.interestId, request.template)
                .compose(new OnRefreshComplete<>(localList))
                .flatMap(new Function<VerticalNavigationTask, ObservableSource<AdCardListResponse<FullContentNaviItem>>>() {
                    @Override
                    public ObservableSource<AdCardListResponse<FullContentNaviItem>> apply(VerticalNavigationTask response) throws Exception {
                        return Observable.just(new AdCardListResponse<>(localList, false));
                    }
                });
    }

    @Override
    public Observable<AdCardListResponse<FullContentNaviItem>> fetchNextPage(VerticalNavigationRequest request) {
        // There is no paging: this completes at once, without any items.
        return Observable.empty();
    }

    @Override
    public Observable<AdCardListResponse<FullContentNaviItem>> getItemList(VerticalNavigationRequest request) {
        // Before any fetch has filled the list, a cached read fails with IgnoreException instead
        // of returning an empty response.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        } else {
            return Observable.just(new AdCardListResponse<>(localList, false));
        }
    }
}
