/*
 * Wraps one FMContentListTask request in an Observable. Each subscription creates and dispatches a
 * new task for the request's channel and paging window. The listener emits the finished task once
 * and then completes, or completes with no item on cancellation. Nothing is signalled once the
 * subscriber is disposed.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMContentListRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.FMContentListTask;
import unnamed.TaskListener;

@RefreshScope
public class GetFMContentListRemoteDataSource {

    @Inject
    public GetFMContentListRemoteDataSource() {
    }

    public Observable<FMContentListTask> fetchFromServer(final FMContentListRequest input) {
        // Defaults to the first page: start 0, count 30.
        return fetchFromServer(input, 0, 30);
    }

    public Observable<FMContentListTask> fetchFromServer(final FMContentListRequest input, final int start, final int count) {
        return Observable.create(new ObservableOnSubscribe<FMContentListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<FMContentListTask> emitter) {
                FMContentListTask contentTask = new FMContentListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        // After disposal, the finished task is dropped instead of emitted.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((FMContentListTask) task);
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

                // Only the channel from input.getChannelFromId(), start and count vary between
                // calls. The string, the four booleans and the trailing null are the same for
                // every request.
                contentTask.setListParams("g181", input.getChannelFromId(), start, count, true, true, false, false, null);
                contentTask.dispatch();
            }
        });
    }

}
