/*
 * Wraps one FMMyStationTask request in an Observable. Each subscription creates a task, sets its
 * paging window and dispatches it, so every subscriber triggers its own request. The listener
 * emits the finished task once and then completes, or completes without an item on cancellation. A
 * disposed subscriber receives nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMStationRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.FMMyStationTask;
import unnamed.TaskListener;

@RefreshScope
public class GetMyStationRemoteDataSource {

    @Inject
    public GetMyStationRemoteDataSource() {
    }

    public Observable<FMMyStationTask> fetchFromServer(final FMStationRequest input) {
        // Defaults to the first page: start 0, count 30.
        return fetchFromServer(input, 0, 30);
    }

    public Observable<FMMyStationTask> fetchFromServer(final FMStationRequest input, final int start, final int count) {
        return Observable.create(new ObservableOnSubscribe<FMMyStationTask>() {
            @Override
            public void subscribe(final ObservableEmitter<FMMyStationTask> emitter) {
                FMMyStationTask myStationListTask = new FMMyStationTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        // Once the subscriber has been disposed, the finished task is dropped
                        // instead of emitted.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((FMMyStationTask) task);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation completes the stream without an item, so downstream mapping
                        // never runs.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                // This task receives only the paging window, for example start 30 and count 30 for
                // the second page.
                myStationListTask.setPageParams(start, count);
                myStationListTask.dispatch();
            }
        });
    }

}
