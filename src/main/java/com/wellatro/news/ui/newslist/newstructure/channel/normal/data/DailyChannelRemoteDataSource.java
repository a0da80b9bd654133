/*
 * Fetches pages of the daily channel's news list by sending a ChannelNewsListTask wrapped in an
 * RxJava Observable. Two server cursors, subscribed_cstart and recommend_cstart, go with every
 * request. fetchFromServer resets both to 0, and setDailyStarts copies them from a response. So
 * setDailyStarts has to be called with each page before fetchNextPage for paging to move forward.
 * The fill methods copy response metadata into the Channel and ExtraInfo objects.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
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
import unnamed.DispatchEvent;
import unnamed.EventDispatcher;
import unnamed.ListResult;
import unnamed.StringUtil;
import unnamed.TaskListener;

@RefreshScope
public class DailyChannelRemoteDataSource extends NormalChannelRemoteDataSource {
    @Inject
    public DailyChannelRemoteDataSource() {
    }

    /**
     * Public paging cursors sent on each request. They are read when the Observable is subscribed,
     * not when it is built.
     */
    public int subscribed_cstart = 0;
    public int recommend_cstart = 0;

    private Observable<ChannelNewsListTask> _sendRequestToServer(final NormalChannelRequest request, final int cstart, final int cnt) {
        // The event is posted as soon as the Observable is built, even if it is never subscribed.
        EventDispatcher.getInstance(1).post(new DispatchEvent(1));
        // Observable.create sends a new task on every subscription.
        return Observable.create(new ObservableOnSubscribe<ChannelNewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ChannelNewsListTask> emitter) {
                ChannelNewsListTask newsTask = new ChannelNewsListTask(new TaskListener() {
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
                            // The finished task is itself the result: one item, then completion.
                            emitter.onNext((ChannelNewsListTask) task);
                            emitter.onComplete();
                        }
                    }
                });
                String action = request.channel.apiUrl;
                // An empty channel apiUrl falls back to the default list path.
                if (StringUtil.isEmpty(action)) {
                    action = "channel/news-list-for-channel";
                }
                newsTask.putIntParam("subscribed_cstart", subscribed_cstart);
                newsTask.putIntParam("recommend_cstart", recommend_cstart);
                newsTask.putParam("cstart", String.valueOf(cstart));
                // cend is exclusive of the count: a first page from 0 with 30 asks for 0 to 30.
                newsTask.putParam("cend", String.valueOf(cstart + cnt));
                newsTask.putParam("infinite", "true");
                newsTask.putParam("refresh", String.valueOf(request.refreshType));
                // Uses fromId when the channel has no id.
                newsTask.putParam("channel_id", StringUtil.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id);
                newsTask.putParam("group_fromid", request.groupFromId);
                newsTask.putParam("ranker", request.ranker);
                newsTask.putParam("switch_local", String.valueOf(request.isLocationSwitch));
                newsTask.putParam("force_docid", request.forceDocId);
                newsTask.putParam("cursor_doc", request.lastDocId);
                // The time bound is sent only when positive, so 0 means no limit.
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
        // A fresh load restarts both cursors before building the first 30-item request.
        subscribed_cstart = 0;
        recommend_cstart = 0;
        return _sendRequestToServer(request, 0, 30);
    }

    @Override
    public Observable<ChannelNewsListTask> fetchNextPage(NormalChannelRequest request, int cstart, int cnt) {
        return _sendRequestToServer(request, cstart, cnt);
    }

    @Override
    public void fillExtraChannelInfo(ListResult<Card> response, Channel channelInfo) {
        // Only a ChannelNewsListTask is accepted here. A null response or null channel leaves
        // everything unchanged.
        if (response == null) {
            return;
        }
        final ChannelNewsListTask res = (ChannelNewsListTask) response;
        if (null != channelInfo) {
            // Image and header fields are overwritten unconditionally, while type and name below
            // change only when the response supplies a non-empty value.
            channelInfo.image = res.getImage();
            channelInfo.wemediaHeaderBgImg = res.getWemediaHeaderBgImg();
            channelInfo.wemediaHeaderBgColor = res.getWemediaHeaderBgColor();
            channelInfo.disableSubscribe = res.getDisableSubscribe();
            String type = res.getChannelType();
            if (!StringUtil.isEmpty(type)) {
                channelInfo.type = type;
            }
            String name = res.getChannelName();
            if (!StringUtil.isEmpty(name) && !StringUtil.isEqual(channelInfo.name, name)) {
                channelInfo.name = name;
            }
        }
    }

    @Override
    public void fillExtraResult(ListResult<Card> response, Channel channelInfo, ChannelResponse.ExtraInfo extraInfo) {
        if (response == null) {
            return;
        }
        final ChannelNewsListTask res = (ChannelNewsListTask) response;
        if (null != extraInfo) {
            extraInfo.switchedLocation = res.getSwitchedLocation();
            extraInfo.switchedFomId = res.getSwitchedFromId();
            // Combines the response's channel data and extras with the given channel into one
            // ChannelInfo for the caller.
            FetchNewsListResponse.ChannelInfo.Builder builder = new FetchNewsListResponse.ChannelInfo.Builder();
            builder.setChannelData(res.getChannelData());
            builder.setChannel(channelInfo);
            builder.setChannelExtra(res.getChannelExtra());

            extraInfo.channelInfo = builder.build();
            extraInfo.switchRealEstateName = res.getSwitchRealEstateName();
            extraInfo.switchRealEstateFromId = res.getSwitchRealEstateFromId();
        }
    }

    /**
     * Saves the cursors returned by the server so the next request continues from them. A null
     * response keeps the current values.
     */
    public void setDailyStarts(ListResult<Card> response) {
        if (response == null) {
            return;
        }
        final ChannelNewsListTask res = (ChannelNewsListTask) response;
        subscribed_cstart = res.getSubscribedCstart();
        recommend_cstart = res.getRecommendCstart();
    }
}
