/*
 * Fetches a normal channel's news list by running a ChannelNewsListTask and wrapping its listener
 * in an Observable that emits the finished task itself. fetchFromServer asks for items 0 to 30 and
 * fetchNextPage asks for a window starting at currentCount, and both share _sendRequestToServer.
 * That method fills the task's query parameters and dispatches it once the Observable is
 * subscribed. Callers then pass the finished task, typed as ListResult<Card>, to
 * fillExtraChannelInfo and fillExtraResult, which copy display fields and location-switch
 * information into the Channel and ExtraInfo.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import javax.inject.Inject;

import unnamed.ListResult;
import unnamed.ClientInfo;
import unnamed.ChannelNewsListTask;
import unnamed.RequestPolicy;
import unnamed.StringUtil;
import unnamed.TaskListener;
import unnamed.TaskManager;

@UserScope
public class NormalChannelRemoteDataSource {
    @Inject
    public NormalChannelRemoteDataSource() {

    }

    /**
     * The RequestPolicy is submitted as soon as this method is called, before and regardless of
     * subscription, while the task is built and dispatched only on subscribe, once per subscriber.
     */
    private Observable<ChannelNewsListTask> _sendRequestToServer(NormalChannelRequest request, int currentCount, int pageSize) {
        int policy = 1;
        TaskManager.getInstance(1).submit(new RequestPolicy(policy));
        return Observable.create(new ObservableOnSubscribe<ChannelNewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ChannelNewsListTask> e) throws Exception {
                ChannelNewsListTask task = new ChannelNewsListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask sender) {
                        // Callbacks that arrive after disposal are dropped, so a disposed
                        // subscriber never receives a late task.
                        if (!e.isDisposed()) {
                            e.onNext((ChannelNewsListTask) sender);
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
                String url = StringUtil.isEmpty(request.channel.apiUrl) ? "channel/news-list-for-channel" : request.channel.apiUrl;
                if (!StringUtil.isEmpty(request.sourceFrom)) {
                    task.addParam("sourceFrom", request.sourceFrom);
                }
                if (!StringUtil.isEmpty(request.videoSourceFrom)) {
                    task.addParam("video_source_from", request.videoSourceFrom);
                }
                // For this one group and channel fromId pair, the hotspot endpoint replaces any
                // apiUrl and is_show_hot is added.
                if (request.groupFromId != null && request.groupFromId.equals("g247") &&
                        request.channel.fromId.equals("e2702359")) {
                    task.addParam("is_show_hot", String.valueOf(request.getShowHot()));
                    url = "channel/news-list-for-hotspot";
                }
                task.addParam("cstart", String.valueOf(currentCount));
                // The two video groups always get a window of 5: with currentCount 10 and pageSize
                // 30 they send cend 15, while other groups send cend 40.
                if (Group.FROMID_NEW_VIDEO.equals(request.groupFromId) || Group.FROMID_BOIL_VIDEO.equals(request.groupFromId))
                    task.addParam("cend", String.valueOf(currentCount + 5));
                else task.addParam("cend", String.valueOf(currentCount + pageSize));
                task.addParam("infinite", "true");
                task.addParam("refresh", String.valueOf(request.refreshType));
                task.addParam("channel_id", StringUtil.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id);
                task.addParam("group_fromid", request.groupFromId);
                task.addParam("ranker", request.ranker);
                task.addParam("switch_local", String.valueOf(request.isLocationSwitch));
                task.addParam("force_docid", request.forceDocId);
                task.addParam("cursor_doc", request.lastDocId);

                // before is sent only for a positive lastDocTime, so 0 or a negative value leaves
                // it out.
                long refreshTime = request.lastDocTime;
                if (refreshTime > 0) {
                    task.addParam("before", String.valueOf(refreshTime));
                }

                task.addParam("last_docid", request.lastReadDocId);
                task.addParam("channel_fake", request.channelFake);
                // theme_type is left out when empty, whereas ranker, force_docid, cursor_doc,
                // last_docid and channel_fake are added as they are.
                if (!TextUtils.isEmpty(request.themeType))
                    task.addParam("theme_type", request.themeType);
                task.addParam("every_day_history", String.valueOf(request.isRequestHistory));
                task.addParam("cpv", ClientInfo.getInstance().getCpv());
                task.addParam("apiv", "034700");
                // setOtherParamters runs after every standard parameter is set and before setUrl
                // and dispatch, so parameters added there are sent with the request.
                setOtherParamters(task, request);
                task.setUrl(url);
                task.dispatch();
            }
        });
    }

    public Observable<ChannelNewsListTask> fetchFromServer(NormalChannelRequest request) {
        return _sendRequestToServer(request, 0, 30);
    }

    public Observable<ChannelNewsListTask> fetchNextPage(NormalChannelRequest request, int currentCount, int pageSize) {
        return _sendRequestToServer(request, currentCount, pageSize);
    }

    /**
     * 用响应里的频道信息更新Channel
     *
     * @param r
     * @param channel
     */
    public void fillExtraChannelInfo(ListResult<Card> r, Channel channel) {
        if (r == null) return;
        // r must be a ChannelNewsListTask, otherwise the cast throws ClassCastException.
        ChannelNewsListTask response = (ChannelNewsListTask) r;
        if (channel != null) {
            channel.image = response.getImage();
            channel.wemediaHeaderBgImg = response.getWemediaHeaderBgImg();
            channel.wemediaHeaderBgColor = response.getWemediaHeaderBgColor();
            channel.disableSubscribe = response.getDisableSubscribe();
            // Unlike the other fields, type is replaced only by a non-empty value, so an empty
            // type in the response keeps the channel's current type.
            if (!StringUtil.isEmpty(response.getType())) {
                channel.type = response.getType();
            }

            String responseChannelName = response.getName();
            if (!StringUtil.isEmpty(responseChannelName) && !StringUtil.isEqual(channel.name, responseChannelName)) {
                channel.name = responseChannelName;
            }
        }
    }

    /**
     * 把响应中的切换信息和频道信息填入extInfo，传回上层
     *
     * @param r
     * @param channel
     * @param extInfo  extra info that can be used by other outer logic code.
     */
    public void fillExtraResult(ListResult<Card> r, Channel channel, ChannelResponse.ExtraInfo extInfo) {
        if (r == null) return;
        // Same cast rule as above: a non-ChannelNewsListTask response throws.
        ChannelNewsListTask response = (ChannelNewsListTask) r;
        if (extInfo != null) {
            extInfo.switchedLocation = response.getSwitchedLocation();
            extInfo.switchedFomId = response.getSwitchedFomId();
            FetchNewsListResponse.ChannelInfo.Builder builder = new FetchNewsListResponse.ChannelInfo.Builder();
            builder.setName(response.getChannelInfoName());
            builder.setChannel(channel);
            builder.setId(response.getChannelInfoId());
            extInfo.channelInfo = builder.build();

            // Unlike the FetchNewsListResponse version, this one also copies the real-estate
            // switch name and fromId and the subscribed state.
            extInfo.switchRealEstateName = response.getSwitchRealEstateName();
            extInfo.switchRealEstateFromId = response.getSwitchRealEstateFromId();
            extInfo.haSubscribed = response.hasSubscribed();
        }
    }

    /**
     * Empty here; because the class and method are public and non-final, a subclass can override
     * it to add request parameters.
     */
    public void setOtherParamters(ChannelNewsListTask task, NormalChannelRequest request) {
    }
}
