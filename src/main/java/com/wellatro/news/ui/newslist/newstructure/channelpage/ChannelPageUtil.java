/*
 * Static helpers for channel pages: returning from a push-opened page, showing subscribe and
 * unsubscribe failure toasts, and reporting push clicks and channel subscriptions to analytics and
 * event tracking.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AnalyticsReporter;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.TaskUtils;
import unnamed.ToastUtil;

public class ChannelPageUtil {

    public static void onPushPageBackClicked(Activity activity) {
        // Acts only for pages reached from a push task. If a running task exists it is brought to
        // the front; otherwise event 3124 is logged and the home activity is opened. Without a
        // push task record the method does nothing.
        if (TaskUtils.getPushTaskRecord(activity) != null) {
            ActivityManager.RunningTaskInfo runningTaskInfo = TaskUtils.getRunningTaskInfo(activity);
            if (runningTaskInfo != null) {
                TaskUtils.bringTaskToFront(activity, runningTaskInfo);
                return;
            }
            new ReportEvent.Builder(3124).report();
            EventTracker.track(null, "openByPushTopic");
            NavibarHomeActivity.launchToGroup(activity, null, null, false);
        }
    }

    public static void showSubscribeFailToast(int errorCode) {
        // Codes above 699 show the message from getErrorMessage, code 5 shows an empty string, and
        // any other code shows a fixed resource string. For example, 700 uses the error message
        // and 699 uses the resource string.
        ToastUtil.show(errorCode > 699 ? ToastUtil.getErrorMessage(errorCode) :
                (errorCode != 5 ? ResourceUtils.getString(2131820940) : ""), false);
    }

    public static void showUnSubscribeFailToast(int errorCode) {
        ToastUtil.show(errorCode > 699 ? ToastUtil.getErrorMessage(errorCode) :
                (errorCode != 5 ? ResourceUtils.getString(2131820966) : ""), false);
    }

    public static void reportOpenPush(String pushDocFromId, String sourceChannelFromId, PushMeta pushMeta) {
        // Nothing is reported without a source channel and push metadata; pushDocFromId is not
        // checked and is passed on as given.
        if (sourceChannelFromId == null || pushMeta == null) {
            return;
        }
        AnalyticsReporter.reportPushClick(48,
                sourceChannelFromId, pushDocFromId, pushMeta, null, null, ClickUtil2.getCurrentSource());
        EventTracker.track(null, "clickPushDoc");
    }


    public static void reportSubscribeChannel(Channel channel, String sourceChannelId,
            String sourceChannelFromId, String source) {
        Card cardData = new Card();
        cardData.groupFromId = sourceChannelFromId;
        cardData.groupId = sourceChannelId;
        ContentValues values = new ContentValues();
        int actionId;
        // Any source other than webViewDiscover, including null, is reported as action 302 from
        // searchResultView.
        if ("webViewDiscover".equals(source)) {
            actionId = 300;
            values.put("actionSrc", "webViewDiscover");
            EventTracker.trackWithParams(null, "createChannel", "actionSrc", "webViewDiscover");
        } else {
            actionId = 302;
            values.put("actionSrc", "searchResultView");
            EventTracker.trackWithParams(null, "createChannel", "actionSrc", "searchResultView");
        }
        AnalyticsReporter
                .reportSubscribe(40, actionId, channel, cardData, null, null, values);
    }
}
