/*
 * Turns the data source's finished MyDiscoveryTask into a MyDiscoveryResponse for the card list.
 * fetchItemList subscribes to the server stream and runs two check consumers on each emitted task.
 * It then wraps the task's channel list in a response that reports no next page. Cache reads and
 * next-page requests produce empty streams, and none of the three methods reads the request
 * argument.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data;

import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfNewsListApiSuccess;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfServerListIsEmpty;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryResponse;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardListRepository;
import unnamed.MyDiscoveryTask;

@RefreshScope
public class MyDiscoveryRepository implements CardListRepository<ThemeSubscribedChannel, MyDiscoveryRequest, MyDiscoveryResponse> {

    /**
     * Single source for both the first fetch and next-page calls, set once by the constructor.
     */
    private final MyDiscoveryRemoteDataSource remoteDataSource;

    @Inject
    public MyDiscoveryRepository(MyDiscoveryRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<MyDiscoveryResponse> fetchItemList(MyDiscoveryRequest request) {
        // The checks run in order: success first, then emptiness. RxJava turns an exception thrown
        // by a doOnNext consumer into onError, so if either check throws, flatMap is never
        // reached. If the task was cancelled, the source completes empty and no response is
        // emitted.
        return remoteDataSource.fetchFromServer()
                .doOnNext(new CheckIfNewsListApiSuccess<>())
                .doOnNext(new CheckIfServerListIsEmpty<>())
                .flatMap(new Function<MyDiscoveryTask, ObservableSource<MyDiscoveryResponse>>() {
                    @Override
                    public ObservableSource<MyDiscoveryResponse> apply(MyDiscoveryTask myDiscoveryTask) {
                        // hasNextPage is false, consistent with fetchNextPage yielding nothing.
                        MyDiscoveryResponse response = new MyDiscoveryResponse(
                                myDiscoveryTask.getChannelList(),
                                false
                        );
                        return Observable.just(response);
                    }
                });
    }

    @Override
    public Observable<MyDiscoveryResponse> getItemList(MyDiscoveryRequest request) {
        // No local copy is kept, so this completes empty.
        return Observable.empty();
    }

    @Override
    public Observable<MyDiscoveryResponse> fetchNextPage(MyDiscoveryRequest request) {
        return remoteDataSource.fetchNextPage();
    }
}
