/*
 * Wraps a callback-driven LikeHistoryTask in an RxJava Observable so callers can page through the
 * like history 30 items at a time. Each subscription creates and dispatches a new task for the
 * requested range and forwards the task's finish or cancellation to the subscriber.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.LikeHistoryTask;
import unnamed.TaskListener;

@UserScope
public class LikeHistoryRemoteDataSource {
    @Inject
    public LikeHistoryRemoteDataSource(){}

    /**
     * start is the offset of the first item and count is the page size, and the task is built and
     * dispatched only on subscription, once for each subscriber.
     */
    private Observable<LikeHistoryTask> _sendRequestToServer(final int start, final int count) {
        return Observable.create(new ObservableOnSubscribe<LikeHistoryTask>() {
            @Override public void subscribe(final ObservableEmitter<LikeHistoryTask> e)
                    throws Exception {
                final LikeHistoryTask dataTask = new LikeHistoryTask(new TaskListener() {
                    @Override public void onAllFinish(BaseTask task) {
                        if (!e.isDisposed()) {
                            e.onNext((LikeHistoryTask) task);
                            e.onComplete();
                        }
                    }

                    // A cancelled task completes the stream without any onNext, so downstream sees
                    // an empty sequence.
                    @Override public void onCancel() {
                        if (!e.isDisposed()) {
                            e.onComplete();
                        }
                    }
                });
                dataTask.setRange(start, count);
                dataTask.dispatch();
            }
        });
    }

    public Observable<LikeHistoryTask> fetchFromServer() {
        return _sendRequestToServer(0, 30);
    }

    public Observable<LikeHistoryTask> fetchNextPage(int start) {
        return _sendRequestToServer(start, 30);
    }
}
