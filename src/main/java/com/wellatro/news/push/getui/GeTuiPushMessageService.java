/*
 * Receives GeTui SDK callbacks and turns payload messages into app actions. A transmitted payload
 * is decoded to a string and parsed as JSON into PushData. When pass_through is set, the data goes
 * to HipuService to build a notification; otherwise the push launch activity is started directly.
 * A non-empty client id registers the GeTui channel with PushTokenManager while PushConfig.enabled
 * is on. The pid, online-state, notification and command callbacks only log, and the notification
 * ones also send tracking events.
 */
package com.wellatro.news.push.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;
import com.wellatro.news.push.YdPushUtil;

import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PushConfig;
import unnamed.PushChannelNames;
import unnamed.PushLogHelper;
import unnamed.PushSwitch;
import unnamed.PushTokenManager;

public class GeTuiPushMessageService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger2.d("GeTuiPushMessageService", "onReceiveServicePid:" + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Logger2.d("GeTuiPushMessageService", "onReceiveClientId:" + s);
        EventTracker.trackEvent(AppContext.getContext(), "GeTuionReceiveClientIdStart");
        if (!TextUtils.isEmpty(s)) {
            if (PushConfig.enabled) {
                EventTracker.trackEvent(AppContext.getContext(), "GeTuionReceiveClientIdSuccess");
                String channelName = PushChannelNames.getChannelName("getui");
                PushTokenManager.getInstance(context).register(channelName);
            }
        }

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        if (gtTransmitMessage == null) {
            Logger2.d("GeTuiPushMessageService", "onReceiveMessageData gtTransmitMessage is null ");
            return;
        }
        byte[] dataByte = gtTransmitMessage.getPayload();
        if (dataByte == null) {
            Logger2.d("GeTuiPushMessageService", "onReceiveMessageData payloadByte is null ");
            return;
        }
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String dataString = new String(dataByte);
        Logger2.d("GeTuiPushMessageService", "onReceiveMessageData:" + dataString);
        if (TextUtils.isEmpty(dataString)) {
            return;
        }
        PushData pushData;
        try {
            // Parse errors, and any exception thrown while showing or launching, reach the catch
            // below. A malformed payload is therefore logged and dropped.
            JSONObject object = new JSONObject(dataString);
            pushData = PushData.fromJson(object);
            if (pushData.pass_through) {
                showNotification(context, pushData);
            } else {
                launchPushActivity(context, pushData);
            }

        } catch (Exception e) {
            Logger2.d("GeTuiPushMessageService", "PushData Parse Error:" + e.getMessage());
        }
    }

    /**
     * Does nothing while PushSwitch is off. Otherwise it starts the launch intent from YdPushUtil
     * (mode 1) and records follow-up work by rtype: "news" sets newsPushReceived, and "topic"
     * reports event 3028 with the push meta and tracks receivePushList.
     */
    public final void launchPushActivity(Context context, PushData pushData) {
        if (!PushSwitch.getInstance().isEnabled()) {
            return;
        }

        if (pushData != null) {
            PushLogHelper.logPush(pushData);
        }

        Intent intent = YdPushUtil.getLaunchIntent(context, pushData, 1);
        // An activity started from a non-activity context such as a service needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        Logger2.d("YdPushUtil", intent.getAction());
        Logger2.d("YdPushUtil", intent.getDataString());

        if ("news".equals(pushData.rtype)) {
            AccountManager2.getInstance().newsPushReceived = true;
        } else if ("topic".equals(pushData.rtype)) {
            AnalyticsReporter.report(3028, pushData.meta, ClickUtil2.current(), null);
            EventTracker.trackEvent(null, "receivePushList");
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Logger2.d("GeTuiPushMessageService", "onReceiveOnlineState:" + b);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        if (gtNotificationMessage == null) return;
        EventTracker.trackEvent(AppContext.getContext(), "GeTuiNotificationArrived");
        Logger2.d("GeTuiPushMessageService", "onNotificationMessageArrived:" + gtNotificationMessage.getTitle());
        Logger2.d("GeTuiPushMessageService", "onNotificationMessageArrived:" + gtNotificationMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        // A click whose content is null or empty is logged as null and is not tracked.
        if (gtNotificationMessage == null || TextUtils.isEmpty(gtNotificationMessage.getContent())) {
            Logger2.d("GeTuiPushMessageService", "onNotificationMessageClicked: null");
            return;
        }
        EventTracker.trackEvent(AppContext.getContext(), "GeTuiNotificationClicked");
        Logger2.d("GeTuiPushMessageService", "onNotificationMessageClicked:" + gtNotificationMessage.getTitle());
        Logger2.d("GeTuiPushMessageService", "onNotificationMessageClicked:" + gtNotificationMessage.getContent());
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        if (gtCmdMessage == null) return;
        Logger2.d("GeTuiPushMessageService", "onReceiveCommandResult:" + gtCmdMessage.getAction());
    }

    /**
     * Forwards to HipuService only for rtypes that YdPushUtil supports, or for "ping". Null data
     * and other rtypes are dropped without a log entry. The intent carries the PushData together
     * with the fixed codes service_type 10 and push_platform 9.
     */
    public final void showNotification(Context context, PushData pushData) {
        if (pushData != null &&
                (YdPushUtil.isSupportedRtype(pushData.rtype) || "ping".equals(pushData.rtype))) {
            Logger2.d("GeTuiPushMessageService", "showNotification:" + pushData.toString());
            Intent intent = new Intent(context, HipuService.class);
            intent.putExtra("push_data", pushData);
            intent.putExtra("service_type", 10);
            intent.putExtra("push_platform", 9);
            HipuService.launchService(context, intent);

            // Same rtype bookkeeping as launchPushActivity, so both delivery paths mark news
            // pushes and report topic pushes.
            if ("news".equals(pushData.rtype)) {
                AccountManager2.getInstance().newsPushReceived = true;
            } else if ("topic".equals(pushData.rtype)) {
                AnalyticsReporter.report(3028, pushData.meta, ClickUtil2.current(), null);
                EventTracker.trackEvent(null, "receivePushList");
            }
        }
    }
}
