/*
 * Receives Xiaomi push SDK callbacks and turns them into bundles sent through MiEventSender and
 * PushEventSender. Command results store the arguments of recognised commands in instance fields,
 * and each result also sends its result code. Notification clicks and pass-through messages with
 * non-empty content send that content under different event codes.
 */
package com.wellatro.news.push.xiaomi;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.MiEventSender;
import unnamed.PushEventSender;

public class MiPushReceiver extends PushMessageReceiver {
    private static final String TAG = MiPushReceiver.class.getSimpleName();
    private String mRegId;
    /**
     * Holds -1 until the first command result arrives.
     */
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String status = "push receiver onCommandResult is called:\n " + message;
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        if (arguments != null) {
            // A register command with exactly one argument carries the new id, sent under
            // xiaomi_reg_id, the key that PushImp's case 6 reads.
            if ("register".equals(command) && arguments.size() == 1) {
                mRegId = arguments.get(0);
                Bundle bundle = new Bundle();
                bundle.putString("xiaomi_reg_id", mRegId);
                PushEventSender.send(1, 6, bundle);
                MiEventSender.send(5, null);
            } else if (("set-alias".equals(command) || "unset-alias".equals(command)) && arguments.size() == 1) {
                mAlias = arguments.get(0);
            } else if (("subscribe-topic".equals(command) || "unsubscibe-topic".equals(command)) && arguments.size() == 1) {
                mTopic = arguments.get(0);
            } else if ("accept-time".equals(command) && arguments.size() == 2) {
                mStartTime = arguments.get(0);
                mEndTime = arguments.get(1);
            }

        }
        // The result code and reason are recorded for every command, including those with null or
        // mismatched arguments.
        mResultCode = message.getResultCode();
        mReason = message.getReason();
        Message msg = Message.obtain();
        msg.obj = message.toString();
        Bundle bundle = new Bundle();
        // The numeric result code is sent as a string under push_status with event code 6.
        bundle.putString("push_status", String.valueOf(mResultCode));
        MiEventSender.send(6, bundle);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String log = "push receiver received Mi notification:\n" + message;
        String content = message.getContent();
        // Clicked notifications with content send event code 4; empty content sends nothing.
        if (!TextUtils.isEmpty(content)) {
            Bundle bundle = new Bundle();
            bundle.putString("xiaomi_push_content", content);
            MiEventSender.send(4, bundle);
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String log = "push receiver received Mi pass-hrough message:\n" + message;
        String content = message.getContent();
        // Pass-through messages use the same bundle key as clicks but event code 1, so receivers
        // can tell the two apart.
        if (!TextUtils.isEmpty(content)) {
            Bundle bundle = new Bundle();
            bundle.putString("xiaomi_push_content", content);
            MiEventSender.send(1, bundle);
        }
    }
}
