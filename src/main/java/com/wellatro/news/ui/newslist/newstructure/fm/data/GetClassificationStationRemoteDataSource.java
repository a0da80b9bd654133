/*
 * Wraps one FMClassificationStationTask request in an Observable. Each subscription builds a new
 * task, sets the subtype and paging window from the request, and dispatches it, so subscribing
 * twice sends two requests. The listener turns a finished task into a single item followed by
 * completion. A cancelled task produces completion with no item.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMStationRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.FMClassificationStationTask;
import unnamed.TaskListener;

@RefreshScope
public class GetClassificationStationRemoteDataSource {

    @Inject
    public GetClassificationStationRemoteDataSource() {
    }

    public Observable<FMClassificationStationTask> fetchFromServer(final FMStationRequest input) {
        // Defaults to the first page: start 0, count 30.
        return fetchFromServer(input, 0, 30);
    }

    public Observable<FMClassificationStationTask> fetchFromServer(final FMStationRequest input, final int start, final int count) {
        return Observable.create(new ObservableOnSubscribe<FMClassificationStationTask>() {
            @Override
            public void subscribe(final ObservableEmitter<FMClassificationStationTask> emitter) {
                FMClassificationStationTask classificationStationListTask = new FMClassificationStationTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        // Once the subscriber is disposed, the finished task is dropped instead of
                        // being emitted.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((FMClassificationStationTask) task);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                // The subtype comes from the request; start and count set the window, for example
                // 0 and 30 for the first page.
                classificationStationListTask.setStationParams(input.getSubtype(), start, count);
                classificationStationListTask.dispatch();
            }
        });
    }

}
