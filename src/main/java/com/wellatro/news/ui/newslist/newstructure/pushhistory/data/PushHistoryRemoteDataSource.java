/*
 * Turns the callback-based CardListTask into Observables for loading push history from the server.
 * Both public methods delegate to _sendRequestToServer with a page size of 30. They differ only in
 * which of top and bottom carries the document id and which is null. Each subscription creates and
 * dispatches its own task. The finished task is emitted and the stream completes. A cancel
 * completes the stream with no item.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.CardListTask;
import unnamed.TaskListener;

@UserScope
public class PushHistoryRemoteDataSource {

    @Inject
    public PushHistoryRemoteDataSource() {
    }

    private Observable<CardListTask> _sendRequestToServer(final String top, final String bottom,
                                                          final int count) {
        return Observable.create(new ObservableOnSubscribe<CardListTask>() {
            @Override
            public void subscribe(ObservableEmitter<CardListTask> e) {
                // A new task is built inside subscribe, so subscribing twice sends two requests.
                CardListTask task = new CardListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        // The callback can arrive after the subscriber has disposed, so emitting
                        // is skipped in that case.
                        if (!e.isDisposed()) {
                            CardListTask cardListTask = (CardListTask) task;
                            e.onNext(cardListTask);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!e.isDisposed()) {
                            // Cancellation completes without an item or an error, so downstream
                            // operators such as flatMap produce nothing and no failure is
                            // reported.
                            e.onComplete();
                        }
                    }
                });
                // Parameters must be set before dispatch, or the request goes out without them.
                task.setRequestParams(top, bottom, count);
                task.dispatch();
            }
        });
    }

    /**
     * The given id goes into bottom and top stays null; for example, "abc" gives top=null,
     * bottom="abc", count=30.
     */
    public Observable<CardListTask> fetchFromServer(String topDocId) {
        String top = null;
        String bottom = topDocId;
        int count = 30;
        return _sendRequestToServer(top, bottom, count);
    }

    /**
     * This is the mirror of fetchFromServer: the id goes into top and bottom stays null, with the
     * same count of 30.
     */
    public Observable<CardListTask> fetchNextPage(String bottomDocId) {
        String top = bottomDocId;
        String bottom = null;
        int count = 30;
        return _sendRequestToServer(top, bottom, count);
    }
}
