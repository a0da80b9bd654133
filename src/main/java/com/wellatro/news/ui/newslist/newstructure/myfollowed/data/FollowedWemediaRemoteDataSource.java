/*
 * Wraps one FollowedWemediaListApi dispatch in an Observable. Each subscription builds a new task
 * with the request's utk and dispatches it. When the task finishes, the task is emitted once and
 * the stream completes; a cancelled task completes without emitting. No onError is raised here, so
 * a failed task is emitted like any other.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.domain.FollowedWemediaRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.TaskListener;

@RefreshScope
public class FollowedWemediaRemoteDataSource {
    @Inject
    public FollowedWemediaRemoteDataSource() {

    }

    public Observable<FollowedWemediaListApi> fetchList(FollowedWemediaRequest request) {
        return Observable.create(e -> {
            TaskListener listener = new TaskListener() {
                @Override
                public void onAllFinish(BaseTask task) {
                    // onComplete is still called after a dispose; the RxJava create emitter
                    // ignores it then.
                    if (!e.isDisposed()) {
                        // The cast holds because this listener is only given to the
                        // FollowedWemediaListApi built below.
                        e.onNext((FollowedWemediaListApi) task);
                    }
                    e.onComplete();
                }

                @Override
                public void onCancel() {
                    if (!e.isDisposed()) {
                        e.onComplete();
                    }
                }
            };

            FollowedWemediaListApi followedWemediaListApi = new FollowedWemediaListApi(listener);
            followedWemediaListApi.setUtk(request.utk);
            followedWemediaListApi.dispatch();
        });
    }

}
