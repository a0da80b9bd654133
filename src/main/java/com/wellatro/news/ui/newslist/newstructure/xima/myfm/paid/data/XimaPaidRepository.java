/*
 * Repository for the paid list. fetchItemList loads purchases through XimaPaidRemoteDataSource,
 * replaces the cached localList with them and emits a XimaPaidResponse. getItemList re-emits that
 * cache without a request, and fetchNextPage emits nothing, so all data arrives in one page.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.data;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class XimaPaidRepository implements CardListRepository<XiMaPaidBean, XimaPaidRequest, XimaPaidResponse> {

    private XimaPaidRemoteDataSource remoteDataSource;

    /**
     * fetchItemList overwrites this list and getItemList reads it. It starts empty, so calling
     * getItemList before any fetch gives an empty list.
     */
    private List<XiMaPaidBean> localList = new ArrayList<>();

    @Inject
    public XimaPaidRepository(
            XimaPaidRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<XimaPaidResponse> fetchItemList(XimaPaidRequest request) {
        return remoteDataSource.fetchFromServer(request)
                .flatMap(new Function<List<XiMaPaidBean>, ObservableSource<XimaPaidResponse>>() {
                    @Override
                    public ObservableSource<XimaPaidResponse> apply(List<XiMaPaidBean> ximaHistoryBeen) {
                        // Clearing first replaces the old contents instead of appending to them. A
                        // refresh that returns 3 beans leaves exactly 3 in localList and passes 3
                        // as the count.
                        localList.clear();
                        localList.addAll(ximaHistoryBeen);
                        return Observable.just(new XimaPaidResponse(localList,
                                    ximaHistoryBeen.size(), true));
                    }
                });
        }

    @Override
    public Observable<XimaPaidResponse> fetchNextPage(XimaPaidRequest request) {
        // Completes without emitting, so no second page is ever produced.
        return Observable.empty();
    }

    @Override
    public Observable<XimaPaidResponse> getItemList(XimaPaidRequest request) {
        // Passes 0 as the count, where fetchItemList passes the number of beans fetched.
        return Observable.just(new XimaPaidResponse(localList, 0, true));
    }

}
