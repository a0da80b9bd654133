/*
 * Serves the history list to the card-list framework. fetchItemList reads the full history from
 * the data source and stores it in localList. getItemList answers from that stored list without
 * reading again, and next-page requests emit nothing because a refresh delivers the whole history
 * at once.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class XimaHistoryRepository implements CardListRepository<XiMaHistoryBean, XimaHistoryRequest, XimaHistoryResponse> {

    private XimaHistoryRemoteDataSource remoteDataSource;
    /**
     * Starts empty, so getItemList before any refresh returns an empty list.
     */
    private List<XiMaHistoryBean> localList = new ArrayList<>();

    @Inject
    public XimaHistoryRepository(XimaHistoryRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<XimaHistoryResponse> fetchItemList(XimaHistoryRequest request) {
        return remoteDataSource.fetchFromServer(request)
                .flatMap(new Function<List<XiMaHistoryBean>, ObservableSource<XimaHistoryResponse>>() {
                    @Override
                    public ObservableSource<XimaHistoryResponse> apply(List<XiMaHistoryBean> xiMaHistoryBeans) {
                        // Clearing before adding makes each refresh replace the stored history
                        // instead of appending a second copy.
                        localList.clear();
                        localList.addAll(xiMaHistoryBeans);
                        // The loaded count equals the fetched size and no next page is reported;
                        // for example, 5 beans give count 5 and next page false.
                        XimaHistoryResponse response = new XimaHistoryResponse(localList, xiMaHistoryBeans.size(), false);
                        return Observable.just(response);
                    }
                });
    }

    @Override
    public Observable<XimaHistoryResponse> fetchNextPage(XimaHistoryRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable<XimaHistoryResponse> getItemList(XimaHistoryRequest request) {
        // Cached reads report zero newly loaded cards and a next-page flag of true.
        XimaHistoryResponse response = new XimaHistoryResponse(localList, 0, true);
        return Observable.just(response);
    }
}
