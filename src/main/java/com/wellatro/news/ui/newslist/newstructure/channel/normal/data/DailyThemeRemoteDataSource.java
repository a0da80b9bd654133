/*
 * Fetches pages of a daily theme's news list by sending a DailyThemeNewsListTask wrapped in an
 * RxJava Observable, with no paging cursors or event posting. fillExtraResult copies the theme
 * info and code from that task into ExtraInfo.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.AppConfig;
import unnamed.ChannelNewsListTask;
import unnamed.DailyThemeNewsListTask;
import unnamed.ListResult;
import unnamed.StringUtil;
import unnamed.TaskListener;

@RefreshScope
public class DailyThemeRemoteDataSource extends NormalChannelRemoteDataSource {
    @Inject
    public DailyThemeRemoteDataSource() {
    }

    private Observable<ChannelNewsListTask> _sendRequestToServer(final NormalChannelRequest request, final int cstart, final int cnt) {
        return Observable.create(new ObservableOnSubscribe<ChannelNewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ChannelNewsListTask> emitter) {
                // The task is emitted as a ChannelNewsListTask, so DailyThemeNewsListTask must be
                // a subtype of it.
                DailyThemeNewsListTask newsTask = new DailyThemeNewsListTask(new TaskListener() {
                    @Override
                    public void onCancel() {
                        // A cancelled task completes the stream with no item.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onAllFinish(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            // The finished task is the single result, followed by completion.
                            emitter.onNext((DailyThemeNewsListTask) task);
                            emitter.onComplete();
                        }
                    }
                });
                String action = request.channel.apiUrl;
                if (StringUtil.isEmpty(action)) {
                    // An empty channel apiUrl falls back to the default list path.
                    action = "channel/news-list-for-channel";
                }

                // The theme id is the channel id and is sent even when empty, while channel_id
                // below falls back to fromId.
                newsTask.putParam("daily_theme_id", request.channel.id);
                newsTask.putParam("cstart", String.valueOf(cstart));
                // cend is the start plus the count, so the first page from 0 with 30 asks for 0 to
                // 30.
                newsTask.putParam("cend", String.valueOf(cstart + cnt));
                newsTask.putParam("infinite", "true");
                newsTask.putParam("refresh", String.valueOf(request.refreshType));
                newsTask.putParam("channel_id", StringUtil.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id);
                newsTask.putParam("group_fromid", request.groupFromId);
                newsTask.putParam("ranker", request.ranker);
                newsTask.putParam("switch_local", String.valueOf(request.isLocationSwitch));
                newsTask.putParam("force_docid", request.forceDocId);
                newsTask.putParam("cursor_doc", request.lastDocId);
                // The time bound is sent only when positive.
                if (request.lastDocTime > 0) {
                    newsTask.putParam("before", String.valueOf(request.lastDocTime));
                }
                newsTask.putParam("last_docid", request.lastReadDocId);
                newsTask.putParam("channel_fake", request.channelFake);
                if (!TextUtils.isEmpty(request.themeType)) {
                    newsTask.putParam("theme_type", request.themeType);
                }
                newsTask.putParam("every_day_history", String.valueOf(request.isRequestHistory));
                newsTask.putParam("cpv", AppConfig.getInstance().getCpv());
                newsTask.putParam("apiv", "034700");

                newsTask.setApiPath(action);
                newsTask.dispatch();
            }
        });
    }

    @Override
    public Observable<ChannelNewsListTask> fetchFromServer(NormalChannelRequest request) {
        // A fresh load always asks for the first 30 items.
        return _sendRequestToServer(request, 0, 30);
    }

    @Override
    public Observable<ChannelNewsListTask> fetchNextPage(NormalChannelRequest request, int cstart, int cnt) {
        return _sendRequestToServer(request, cstart, cnt);
    }

    @Override
    public void fillExtraResult(ListResult<Card> response, Channel channelInfo, ChannelResponse.ExtraInfo extraInfo) {
        // The response must be a DailyThemeNewsListTask, as this class emits. A null response or
        // null extraInfo changes nothing.
        if (response == null) {
            return;
        }
        final DailyThemeNewsListTask res = (DailyThemeNewsListTask) response;
        if (null != extraInfo) {
            extraInfo.dailyThemeInfo = res.getDailyThemeInfo();
            extraInfo.code = res.getCode();
        }
    }
}
