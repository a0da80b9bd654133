/*
 * Sends popular-news requests to the server. _sendRequestToServer fills a PopularNewsTask with
 * query parameters taken from the request and returns an Observable that dispatches the task on
 * subscription. On success the Observable emits the finished task once and completes; on cancel it
 * completes with no item. fetchFromServer covers the first page and fetchNextPage any later range.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.DeviceInfoManager;
import unnamed.InsightConfig;
import unnamed.OnlineActionLogger;
import unnamed.PopularNewsTask;
import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.StringUtil;
import unnamed.TaskListener;

@UserScope
public class PopularRemoteDataSource {
    @Inject
    public PopularRemoteDataSource() {
    }

    /**
     * The reporting and logging calls run as soon as this method is called, before anyone
     * subscribes; the task itself is built and dispatched once for each subscription.
     */
    public Observable<PopularNewsTask> _sendRequestToServer(final PopularChannelRequest request, final int start, final int count) {
        ReportManager.getInstance(1).report(new ReportEvent(1));

        // For this one group id the online-action logger is also called.
        if (TextUtils.equals("g181", request.groupFromId)) {
            OnlineActionLogger.log("OnlineAction.DROPDOWN_DATA");
        }

        return Observable.create(new ObservableOnSubscribe<PopularNewsTask>() {
            @Override
            public void subscribe(final ObservableEmitter<PopularNewsTask> e) {
                PopularNewsTask task = new PopularNewsTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask baseTask) {
                        // Checked so nothing is emitted to a subscriber that has already disposed.
                        if (!e.isDisposed()) {
                            e.onNext((PopularNewsTask) baseTask);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!e.isDisposed()) {
                            // A cancelled task completes without an item, so downstream doOnNext
                            // and flatMap steps never run.
                            e.onComplete();
                        }
                    }
                });
                task.addParam("is_new", String.valueOf(request.firstRequest));
                task.addParam("group_fromid", request.groupFromId);
                task.addParam("cstart", String.valueOf(start));
                // cend is exclusive of nothing computed here, just start + count; for example,
                // start 30 with count 15 sends cstart 30 and cend 45.
                task.addParam("cend", String.valueOf(start + count));
                task.addParam("infinite", String.valueOf(true));
                task.addParam("refresh", String.valueOf(request.refreshType));
                task.addParam("deep_data", request.deepMessage);
                // An empty pushDocId sends push_refresh 0 with an empty pushDocid; otherwise it
                // sends 1 and the id.
                task.addParam("push_refresh", StringUtil.isEmpty(request.pushDocId) ? "0" : "1");
                task.addParam("pushDocid", StringUtil.isEmpty(request.pushDocId) ? "" : request.pushDocId);
                task.addParam("collection_num", String.valueOf(request.collectionNum));
                task.addParam("docids", request.readDocInfo);
                task.addParam("force_docid", request.forceDocId);
                task.addParam("amazing_comments", String.valueOf(true));
                task.addParam("last_docid", request.lastReadDocId);
                task.addParam("every_day_history", String.valueOf(request.isRequestHistory));
                task.addParam("cpv", DeviceInfoManager.getInstance().getCpv());
                task.addParam("apiv", "034700");
                task.addIntParam("app_video_mode", request.appVideoMode);
                if (InsightConfig.getInstance().shouldLaunchShow()) {
                    // The launch flag is cleared right after use, so only the first request that
                    // sees it sends LAUNCHSHOW.
                    task.addParam("access", "LAUNCHSHOW");
                    InsightConfig.getInstance().setLaunchShow(false);
                } else {
                    task.addParam("access", "");
                }
                if (request.queryType == 0) {
                    // The refresh count is sent only when queryType is 0.
                    task.addParam("refresh_count", String.valueOf(HipuApplication.getInstance().getRefreshCount()));
                }

                int fromLockScreen = request.fromLockScreen;
                // A value of 0 means the parameter is left out entirely.
                if (fromLockScreen != 0) {
                    task.addIntParam("from_lockscreen", fromLockScreen);
                }

                // The endpoint comes from the channel, so the URL must be set on request.channel
                // before subscribing.
                task.setApiUrl(request.channel.apiUrl);
                task.dispatch();
            }
        });
    }

    public Observable<PopularNewsTask> fetchFromServer(PopularChannelRequest request) {
        // A refresh always asks for positions 0 to 30.
        return _sendRequestToServer(request, 0, 30);
    }

    public Observable<PopularNewsTask> fetchNextPage(PopularChannelRequest request, int startPos, int count) {
        return _sendRequestToServer(request, startPos, count);
    }
}
