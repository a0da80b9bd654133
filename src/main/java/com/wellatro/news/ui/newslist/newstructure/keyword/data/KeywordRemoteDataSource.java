/*
 * Keyword data source that runs a callback-based NewsListTask and exposes it as an Observable.
 * Each subscription builds a new task, stores the request keyword in searchKeyword, adds the
 * request fields and page range as parameters, marks whether this is the first page, and
 * dispatches the task. The finished task is then emitted. A refresh covers cards 0 to 30, while
 * next pages take a start and count from the caller.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.data;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.NewsListTask;
import unnamed.RefreshFlagManager;
import unnamed.TaskListener;

@RefreshScope
public class KeywordRemoteDataSource {

    /**
     * Set only when a request is subscribed, not when fetchFromServer or fetchNextPage is called.
     */
    public String searchKeyword;

    @Inject
    public KeywordRemoteDataSource() {}

    public Observable<NewsListTask> fetchFromServer(final KeywordRequest request) {
        return sendRequestToServer(request, 0, 30);
    }

    public Observable<NewsListTask> fetchNextPage(final KeywordRequest request, final int startPosition,
                                                  final int count) {
        return sendRequestToServer(request, startPosition, count);
    }

    private Observable<NewsListTask> sendRequestToServer(final KeywordRequest request,
                                                         final int startPosition, final int count) {
        return Observable.create(new ObservableOnSubscribe<NewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListTask> e) throws Exception {
                // onAllFinish emits the task and completes, and onCancel completes with no item,
                // so no path here signals an error. Both check isDisposed, so a dropped subscriber
                // receives nothing.
                final NewsListTask newsListTask = new NewsListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask task) {
                        if (!e.isDisposed()) {
                            e.onNext((NewsListTask) task);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!e.isDisposed()) {
                            e.onComplete();
                        }
                    }
                });
                searchKeyword = request.keyword;
                newsListTask.addParam("group_id", request.groupId);
                newsListTask.addParam("group_fromid", request.groupFromId);
                newsListTask.addParam("channel_id", request.channelId);
                newsListTask.addParam("display", request.keyword);
                newsListTask.addParam("word_id", request.keywordId);
                newsListTask.addParam("word_type", request.keywordType);
                newsListTask.addParam("ranker", "true");
                newsListTask.addParam("ctype", request.cType);
                newsListTask.addParam("action_source", request.actionSource);
                newsListTask.addParam("searchid", RefreshFlagManager.getInstance().getSearchId());
                // The extra search flag is sent only for the keyword type tag.
                if ("tag".equals(request.keywordType)) {
                    newsListTask.addParam("search", String.valueOf(true));
                }
                newsListTask.addParam("cstart", String.valueOf(startPosition));
                // cend is start plus count. For example, a next page from 30 with count 15 sends
                // cstart 30 and cend 45.
                newsListTask.addParam("cend", String.valueOf(startPosition + count));
                RefreshFlagManager.getInstance().setFirstPage(startPosition == 0);
                newsListTask.prepare();
                newsListTask.dispatch();
            }
        });
    }

}
