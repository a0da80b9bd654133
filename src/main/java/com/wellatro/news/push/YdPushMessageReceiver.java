/*
 * Handles MiPush callbacks. Pass-through messages and notification clicks share one path: when
 * push is enabled in the application, the JSON content is parsed into a PushMessage, and accepted
 * messages are either handed to HipuService or opened through a launch intent. In both cases news
 * messages set the user manager's new-push flag and topic payloads are reported to analytics.
 * Command results store registration, alias, topic and accept-time arguments in fields; a
 * successful register also sets the alias from the application's push token and refreshes
 * registration.
 */
package com.wellatro.news.push;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.NotificationHelper;
import unnamed.PushMessage;
import unnamed.UserManager;

public class YdPushMessageReceiver extends PushMessageReceiver {

    private static final String TAG = YdPushMessageReceiver.class.getSimpleName();
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // 接收服务器的透传信息
        Log.v(TAG, "push receiver received Mi pass-hrough message:\n" +
                message.toString());

        // 如果开关关闭的话，就不显示在notification bar上
        if (!HipuApplication.getInstance().pushEnabled) {
            return;
        }

        String msg = message.getContent();
        JSONObject obj;
        PushMessage pmsg = null;
        try {
            obj = new JSONObject(msg);
            pmsg = PushMessage.parse(obj);
            // "ping" messages are forwarded to the service even when NotificationHelper does not
            // list that type.
            if (pmsg != null && (NotificationHelper.isSupportedType(pmsg.type) || "ping".equals(pmsg.type))) {
                Intent iService = new Intent(context, HipuService.class);
                // The parsed message travels as an extra together with two fixed integer codes for
                // the service.
                iService.putExtra("pushdata", pmsg);
                iService.putExtra("service_type", 10);
                iService.putExtra("push_platform", 2);
                context.startService(iService);

                if ("news".equals(pmsg.type)) {
                    UserManager.getInstance().hasNewPush = true;
                } else if ("topic".equals(pmsg.payload.kind)) {
                    ActionReporter.reportAction(3028);
                    AnalyticsReporter.reportEvent(null, "receivePushList");
                }
            }
        } catch (JSONException e) {
            // Only malformed JSON is logged; the message is then dropped.
            Log.e(TAG, "Got exception when receving Mi pass-hrough message:\n" + message.toString());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG, "push receiver received Mi notification:\n" + message.toString());

        // 如果开关关闭的话，就不处理点击
        if (!HipuApplication.getInstance().pushEnabled) {
            return;
        }

        String msg = message.getContent();
        JSONObject obj;
        PushMessage pmsg = null;
        // Any exception from parsing or launching is caught and ignored, so a bad message leads to
        // no action.
        try {
            obj = new JSONObject(msg);
            pmsg = PushMessage.parse(obj);
            if (pmsg != null && NotificationHelper.isSupportedType(pmsg.type)) {
                Intent intent = NotificationHelper.getLaunchIntent(context, pmsg);
                // NEW_TASK is needed to start an activity from a non-Activity context; CLEAR_TOP
                // removes activities above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                if ("news".equals(pmsg.type)) {
                    UserManager.getInstance().hasNewPush = true;
                } else if ("topic".equals(pmsg.payload.kind)) {
                    ActionReporter.reportAction(3028);
                    AnalyticsReporter.reportEvent(null, "receivePushList");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        if (arguments != null) {
            // Each command counts only with its expected number of arguments; for example
            // accept-time needs exactly two, and any other count leaves the fields unchanged.
            if ("register".equals(command) && arguments.size() == 1) {
                mRegId = arguments.get(0);
                HipuApplication.getInstance().registered = true;
                // After registration succeeds, the alias is set to the application's push token
                // before registration is updated with false.
                MiPushClient.setAlias(HipuApplication.getInstance().getApplicationContext(), HipuApplication.getInstance().getPushToken(), null);
                Log.e(TAG, "register success: push token:" + HipuApplication.getInstance().getPushToken());
                HipuApplication.getInstance().updateRegistration(false);
            } else if (("set-alias".equals(command) || "unset-alias".equals(command)) && arguments.size() == 1) {
                mAlias = arguments.get(0);
            } else if (("subscribe-topic".equals(command) || "unsubscibe-topic".equals(command))
                    && arguments.size() == 1) {
                mTopic = arguments.get(0);
            } else if ("accept-time".equals(command) && arguments.size() == 2) {
                mStartTime = arguments.get(0);
                mEndTime = arguments.get(1);
            }
        }
        // Stored for every command, including unrecognised ones and those with null arguments.
        mResultCode = message.getResultCode();
        mReason = message.getReason();
        Message.obtain().obj = message.toString();
    }
}
