/*
 * Wraps one callback-based NewsListTask request in an RxJava Observable. Each subscription builds
 * a new task, sets its path and four parameters from the request and the given offset and limit,
 * then dispatches it. The listener turns a finished task into one onNext followed by onComplete,
 * and a cancelled task into onComplete alone. fetchFromServer is the public entry point and always
 * asks for offset 0 and limit 30.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.NewsListTask;
import unnamed.TaskListener;

@RefreshScope
public class ThemeDiscoverListRemoteDataSource {
    @Inject
    public ThemeDiscoverListRemoteDataSource() {
    }

    private Observable<NewsListTask> _sendRequestToServer(final ThemeDiscoverListRequest request, int offset, int limit) {
        return Observable.create(new ObservableOnSubscribe<NewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListTask> emitter) throws Exception {
                NewsListTask task = new NewsListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask baseTask) {
                        // The isDisposed check keeps a late callback from pushing the task to a
                        // subscriber that has already unsubscribed.
                        if (!emitter.isDisposed()) {
                            NewsListTask task = (NewsListTask) baseTask;
                            emitter.onNext(task);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            // A cancelled task yields an empty stream rather than an error, so
                            // downstream operators see completion with no item.
                            emitter.onComplete();
                        }
                    }
                });
                task.setPath("channel/news-list-for-discover-list");
                // Offset and limit are sent as decimal strings under cstart and cend;
                // fetchFromServer sends 0 and 30.
                task.addParam("cstart", String.valueOf(offset));
                task.addParam("cend", String.valueOf(limit));
                task.addParam("album_id", request.getAlbum_id());
                task.addParam("contentids", request.getContentids());
                // The request starts only when a subscriber arrives, and a new task is dispatched
                // for each further subscriber.
                task.dispatch();
            }
        });
    }

    public Observable<NewsListTask> fetchFromServer(ThemeDiscoverListRequest request) {
        return _sendRequestToServer(request, 0, 30);
    }
}
