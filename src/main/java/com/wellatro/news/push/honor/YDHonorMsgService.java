/*
 * Honor push service that reports each new token and forwards each data message through
 * HonorPushSender. A token is logged as action 47 with distribution "Honor", stored in
 * HonorTokenStore, and then sent with code 0 under honor_push_token. A message's content is sent
 * with code 1 unless it is empty or equals lastContent. Every message restarts a one-second timer
 * that resets lastContent to null.
 */
package com.wellatro.news.push.honor;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import unnamed.ActionLogger;
import unnamed.HonorPushSender;
import unnamed.HonorTokenStore;
import unnamed.Logger2;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class YDHonorMsgService extends HonorMessageService {
    /**
     * Static, so it is shared by every instance. It is volatile, so a write on one thread is
     * visible to the next read on another.
     */
    public static volatile String lastContent = null;
    /**
     * A no-argument Handler uses the looper of the thread that creates the service.
     */
    public final Handler handler = new Handler();

    @Override
    public void onNewToken(String token) {
        Logger2.d("honorpush", "onNewToken");
        reportToken(token);
    }

    public final void reportToken(String token) {
        OnlineUserActionReport action = new OnlineUserActionReport();
        action.action = 47;
        action.bucketReturn = token;
        action.distribution = "Honor";
        ActionLogger.create(17).setReport(action).send();
        HonorTokenStore.getInstance().saveToken(token);
        Bundle b = new Bundle();
        b.putString("honor_push_token", token);
        HonorPushSender.send(0, b);
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg message) {
        try {
            String content = message.getData();
            // skip a message identical to the one just handled
            if (!TextUtils.isEmpty(content) && !content.equals(lastContent)) {
                Logger2.d("honorpush", "content = " + content);
                Bundle b = new Bundle();
                b.putString("honor_push_content", content);
                HonorPushSender.send(1, b);
            }
            // Cancels any pending reset before posting a new one. lastContent is therefore cleared
            // one second after the latest message, not after the first message of a burst.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLastContent(null);
                }
            }, 1000);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Returns its argument so the call can be used inside an expression.
     */
    public static String setLastContent(String content) {
        YDHonorMsgService.lastContent = content;
        return content;
    }
}
