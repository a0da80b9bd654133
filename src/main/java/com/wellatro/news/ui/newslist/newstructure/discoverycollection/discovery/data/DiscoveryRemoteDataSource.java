/*
 * Fetches the discovery card list from the server by wrapping a NewsListTask in an Observable. The
 * task is built and dispatched on each subscription, and its listener turns the task's finish or
 * cancel into stream events. Only the first page is supported: items 0 to 200 are requested, and
 * the next-page call yields nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryResponse;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.NewsListTask;
import unnamed.TaskListener;

@UserScope
public class DiscoveryRemoteDataSource {

    @Inject
    public DiscoveryRemoteDataSource() {
    }

    public Observable<NewsListTask> fetchFromServer(final DiscoveryRequest request) {
        // 200 becomes the cend parameter, and cstart is fixed at 0.
        return _sendFaXianListRequestToServer(request, 200);
    }

    public Observable<DiscoveryResponse> fetchNextPage() {
        return Observable.empty();
    }


    //获取发现列表
    private Observable<NewsListTask> _sendFaXianListRequestToServer(final DiscoveryRequest request, final int fetchCount) {
        // A null request yields an empty stream that completes at once, rather than an error.
        if (request == null) {
            return Observable.empty();
        }
        return Observable.create(new ObservableOnSubscribe<NewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListTask> emitter) throws Exception {
                NewsListTask task = new NewsListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        // Events are skipped once the subscriber has disposed, because the task
                        // may finish after that.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListTask) task);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            // Cancellation completes the stream without a value, so downstream
                            // operators see an empty stream.
                            emitter.onComplete();
                        }
                    }
                });
                task.setApiPath("channel/news-list-for-discover");
                task.addParam("cstart", String.valueOf(0));
                task.addParam("cend", String.valueOf(fetchCount));
                task.dispatch();
            }
        });
    }
}
