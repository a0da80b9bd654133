/*
 * Performs the two actions of the home-page-setting card: closing it, and asking the server to
 * make its channel the home channel. Closing stays on the device. It writes an expiry value to
 * HomePageSettingConfig, calls the optional CloseCallback synchronously, and then submits report
 * and tracking events. Setting the home channel calls ChannelApi.setHomeChannel. Each Rx event is
 * passed on to the optional Callback only after the helper's own handling of it, so the caller
 * sees onNext after ChannelManager and HomePageSettingConfig.currentChannelId have been updated.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import androidx.annotation.Nullable;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.HomePageSettingConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import unnamed.AppContext;
import unnamed.ChannelApi;
import unnamed.ApiFactory;
import unnamed.ChannelManager;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.RxTransformers;
import unnamed.ToastUtil;

public class HomePageSettingActionHelper {

    /**
     * channelFromId serves as the config key, the report fromId and the tracking value. A null
     * callback skips only the notification; the reports still run.
     */
    public static void clickCloseButton(final String channelFromId, @Nullable final CloseCallback callback) {
        // Stores -1 as this channel's expiry time. The view holder writes
        // ClickUtil2.nextExpiredTime() under the same key on every bind, so -1 holds until the
        // card is bound again.
        HomePageSettingConfig.getInstance().setChannelExpiredTime(channelFromId, -1L);
        if (callback != null) {
            callback.onClose();
        }
        // report
        new ReportEvent.Builder(801)
                .pageId(17)
                .cardType(1059)
                .action("Shut")
                .fromId(channelFromId)
                .submit();
        EventTracker.onEventWithParam(AppContext.getContext(), "close_HomeSettingCard", "channelFromId", channelFromId);
    }

    public static void clickSetAsHomeButton(final String channelFromId, String groupFromId, @Nullable final Callback callback) {
        // A new Observer is created per call, so it captures this call's channelFromId and
        // callback. The "Set" report after subscribe is submitted on every call, whatever the
        // request's result.
        ApiFactory.create(ChannelApi.class)
                .setHomeChannel(channelFromId, groupFromId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors())
                .subscribe(new Observer<EmptyBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handing the Disposable to the caller lets it cancel the request; the
                        // view holder does this by clearing its CompositeDisposable on detach.
                        if (callback != null) {
                            callback.onSubscribe(disposable);
                        }
                    }

                    @Override
                    public void onNext(EmptyBean response) {
                        ToastUtil.show("设置成功", true);
                        // Shared state is updated before callback.onNext runs, so code in the
                        // callback already sees the new home channel in ChannelManager and
                        // currentChannelId.
                        ChannelManager.getInstance().onHomeChannelSet();
                        HomePageSettingConfig.currentChannelId = channelFromId;
                        if (callback != null) {
                            callback.onNext(response);
                        }
                        new ReportEvent.Builder(4003)
                                .pageId(17)
                                .cardType(1059)
                                .fromId(channelFromId)
                                .submit();
                        HashMap<String,String> map=new HashMap<String,String>();
                        map.put("channelFromId", channelFromId);
                        map.put("success", "true");
                        EventTracker.onEventWithMap(AppContext.getAppContext(), "click_HomeSettingCard", map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("设置失败，请重试", true);
                        if (callback != null) {
                            callback.onError(e);
                        }
                        // The failure path tracks the same event name as success; the two differ
                        // only in the success value.
                        HashMap<String,String> map=new HashMap<String,String>();
                        map.put("channelFromId", channelFromId);
                        map.put("success", "false");
                        EventTracker.onEventWithMap(AppContext.getAppContext(), "click_HomeSettingCard", map);
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
        // report
        new ReportEvent.Builder(801)
                .pageId(17)
                .cardType(1059)
                .action("Set")
                .fromId(channelFromId)
                .submit();
    }

    public interface CloseCallback {
        void onClose();
    }

    /**
     * Mirrors the four Observer events. Each method is called after the helper's own handling of
     * that event, and the sequence ends with either onComplete or onError, never both.
     */
    public interface Callback {
        void onNext(EmptyBean response);

        void onSubscribe(Disposable disposable);

        void onComplete();

        void onError(Throwable e);
    }
}
