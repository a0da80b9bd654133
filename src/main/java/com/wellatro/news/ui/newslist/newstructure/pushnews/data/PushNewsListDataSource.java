/*
 * Wraps one PushNewsListTask run as an RxJava Observable. Nothing runs until subscription, and
 * each subscriber builds and dispatches its own task for the given topic id. The task's listener
 * callbacks are passed on to that subscriber: a finished task is emitted once and then the stream
 * completes, while a cancelled task completes the stream with no item.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.PushNewsListTask;
import unnamed.TaskListener;

@RefreshScope
public class PushNewsListDataSource {

    @Inject
    public PushNewsListDataSource() {
    }

    public Observable<PushNewsListTask> fetchPushNewsListData(String topicId) {
        return Observable.create(new ObservableOnSubscribe<PushNewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<PushNewsListTask> emitter) {
                PushNewsListTask task = new PushNewsListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(final BaseTask task) {
                        // The disposed check stops a subscriber that has already unsubscribed from
                        // receiving the task or a completion when the task finishes later.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((PushNewsListTask) task);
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
                // The topic id is set before dispatch so the task already has it when it starts.
                task.setTopicId(topicId);
                task.dispatch();
            }
        });
    }
}
