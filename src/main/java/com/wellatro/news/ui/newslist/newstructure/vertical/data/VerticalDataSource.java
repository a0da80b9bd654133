/*
 * Turns the callback-driven VerticalTask into a cold RxJava Observable. Each subscription builds a
 * new listener and task, starts the task, and maps the listener callbacks onto the emitter. A
 * finished task gives one onNext followed by onComplete, and a cancelled one gives onComplete
 * alone. Nothing is fetched until something subscribes, so VerticalRepository can chain its stages
 * first, and subscribing again starts a second fetch.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.TaskListener;
import unnamed.VerticalTask;

@RefreshScope
public class VerticalDataSource {

    @Inject
    public VerticalDataSource() {
    }

    public Observable<VerticalTask> fetchVerticalData(final int startPos, final String groupFromId, final String template, final String verticalId, final boolean isTryIntercept) {
        return Observable.create(new ObservableOnSubscribe<VerticalTask>() {
            @Override
            public void subscribe(final ObservableEmitter<VerticalTask> sub) {
                // The isDisposed checks stop a late callback from emitting to a subscriber that
                // has already gone. On cancel the stream completes with no item, so the flatMap
                // stages in VerticalRepository build no response.
                TaskListener listener = new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask taskLaunchedBefore) {
                        if (!sub.isDisposed()) {
                            sub.onNext((VerticalTask) taskLaunchedBefore);
                            sub.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!sub.isDisposed()) {
                            sub.onComplete();
                        }
                    }
                };
                VerticalTask task = new VerticalTask(listener);
                // The last two position arguments are startPos and startPos + 30. A refresh from 0
                // passes 0 and 30, and a next page from 45 passes 45 and 75.
                task.fetch(groupFromId, template, verticalId, startPos, startPos + 30, isTryIntercept);
                task.dispatch();
            }
        });
    }

}
