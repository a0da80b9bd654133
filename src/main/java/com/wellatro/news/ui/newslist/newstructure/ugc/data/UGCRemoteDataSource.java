/*
 * Wraps one UGCListApi network task per subscription in an RxJava Observable, so the repository
 * can chain parsing of a first page or a following page. The Observable emits the finished task
 * itself, and the repository reads its parsed cards, cursor and load_more flag.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.StringUtil;
import unnamed.TaskListener;

@UserScope
public class UGCRemoteDataSource {
    @Inject

    public UGCRemoteDataSource() {
    }

    /**
     * Nothing is sent until subscription, and each subscription creates and dispatches a new task.
     */
    private Observable<UGCListApi> _sendRequestToServer(final String lastDocId) {
        return Observable.create(new ObservableOnSubscribe<UGCListApi>() {
            @Override
            public void subscribe(final ObservableEmitter<UGCListApi> e) {

                UGCListApi task;
                // Both branches attach identical listeners; they differ only in whether the task
                // gets lastDocId and the load-more flag.
                if (StringUtil.isEmpty(lastDocId)) {
                    task = new UGCListApi(new TaskListener() {
                        @Override
                        public void onCancel() {
                            // A cancelled task completes the stream with no item, so downstream
                            // flatMap steps never run and no cursor changes.
                            if (!e.isDisposed()) {
                                e.onComplete();
                            }
                        }

                        @Override
                        public void onAllFinish(BaseTask task) {
                            // The disposed checks keep the emitter from signalling after the
                            // subscriber has gone.
                            if (!e.isDisposed()) {
                                e.onNext((UGCListApi) task);
                                e.onComplete();
                            }
                        }
                    });
                } else {
                    task = new UGCListApi(new TaskListener() {
                        @Override
                        public void onCancel() {
                            if (!e.isDisposed()) {
                                e.onComplete();
                            }
                        }

                        @Override
                        public void onAllFinish(BaseTask task) {
                            if (!e.isDisposed()) {
                                e.onNext((UGCListApi) task);
                                e.onComplete();
                            }
                        }
                    }, lastDocId, true);
                }
                task.dispatch();


            }
        });
    }

    public Observable<UGCListApi> fetchFromServer() {
        return _sendRequestToServer(null);

    }

    public Observable<UGCListApi> fetchNextPage(String lastId) {
        return _sendRequestToServer(lastId);

    }

    /**
     * Same value as UGCListRepository.mSourceType.
     */
    public int getSourceType() {
        return 33;
    }
}
