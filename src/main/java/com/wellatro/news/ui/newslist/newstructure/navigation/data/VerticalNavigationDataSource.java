/*
 * Turns the callback-driven VerticalNavigationTask into an RxJava Observable. Nothing runs until
 * subscription. Each subscriber then gets a new task, built from the interest id and template and
 * dispatched at once. A finished task is emitted once, followed by completion, and a cancelled
 * task completes with no items.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.TaskListener;
import unnamed.VerticalNavigationTask;

@RefreshScope
public class VerticalNavigationDataSource {

    @Inject
    public VerticalNavigationDataSource() {
    }

    public Observable<VerticalNavigationTask> fetchVerticalNavigationData(
            String interestId, FullContentNaviItem.TEMPLATE template) {
        // Final local copies of the parameters, captured by the anonymous subscribe and listener
        // classes below.
        final String id = interestId;
        final FullContentNaviItem.TEMPLATE fullScreenNaviTemplate = template;
        return Observable.create(new ObservableOnSubscribe<VerticalNavigationTask>() {
            @Override
            public void subscribe(final ObservableEmitter<VerticalNavigationTask> emitter) throws Exception {
                // A separate task is created and dispatched for each subscription, so subscribing
                // twice starts two fetches.
                new VerticalNavigationTask(
                        new TaskListener() {
                            @Override
                            public void onCancel() {
                                // A cancelled task ends the stream with no item and no error, so a
                                // subscriber sees an empty completion.
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }

                            }

                            @Override
                            public void onAllFinish(BaseTask task) {
                                // The listener is attached only to a VerticalNavigationTask, so
                                // the task handed back here is cast to that type.
                                VerticalNavigationTask itemsTask = (VerticalNavigationTask) task;

                                // Emission is skipped once the subscriber has disposed, so a late
                                // finish does not reach it.
                                if (!emitter.isDisposed()) {
                                    // The whole finished task is emitted as the item, so reading
                                    // its results is left to the subscriber.
                                    emitter.onNext(itemsTask);
                                    emitter.onComplete();
                                }


                            }
                        }, fullScreenNaviTemplate, id)
                        .dispatch();
            }
        });

    }

}
