/*
 * Wraps one dispatch of a MyDiscoveryTask in an RxJava Observable so the repository can read the
 * server result as a stream. Each subscription builds and dispatches a fresh task. The task's
 * listener emits the finished task once and completes, or completes with no item when the task is
 * cancelled. The next-page call yields an empty stream, so no paging happens here.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.MyDiscoveryTask;
import unnamed.TaskListener;

@RefreshScope
public class MyDiscoveryRemoteDataSource {

    @Inject
    public MyDiscoveryRemoteDataSource() {

    }

    /**
     * The stream is cold: nothing is sent until someone subscribes, and two subscriptions send two
     * requests. Observable.create routes an exception thrown inside subscribe to the emitter's
     * onError.
     */
    private Observable<MyDiscoveryTask> _sendFaXianMineRequestToServer() {
        return Observable.create(new ObservableOnSubscribe<MyDiscoveryTask>() {
            @Override
            public void subscribe(final ObservableEmitter<MyDiscoveryTask> emitter) throws Exception {
                new MyDiscoveryTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask base) {
                        // The isDisposed check keeps a callback that arrives after the subscriber
                        // has gone away from emitting into a disposed stream.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((MyDiscoveryTask) base);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled task completes the stream with no item, so downstream sees
                        // an empty result rather than an error.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                }).dispatch();
            }
        });
    }

    public Observable<MyDiscoveryTask> fetchFromServer() {
        return _sendFaXianMineRequestToServer();
    }

    /**
     * Completes at once with no items, which matches the repository reporting no next page.
     */
    public Observable<MyDiscoveryResponse> fetchNextPage() {
        return Observable.empty();
    }

}
