/*
 * Huawei HMS push service that reports each new token and forwards each data message through
 * HuaweiPushSender. The superclass runs first in both callbacks. A token is logged as action 47
 * with distribution "HuaWei", stored in HuaweiTokenStore, and then sent with code 0 under
 * HUAWEI_PUSH_TOKEN. A message's content is sent with code 1 under HUAWEI_PUSH_CONTENT unless it
 * is empty or equals lastContent. Every message restarts a one-second timer that resets
 * lastContent to null.
 */
package com.wellatro.news.push.huawei;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import unnamed.ActionLogger;
import unnamed.HuaweiPushSender;
import unnamed.HuaweiTokenStore;
import unnamed.Logger2;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class YDHmsMessageService extends HmsMessageService {

    /**
     * Bundle key for the token sent with code 0.
     */
    public static final String HUAWEI_PUSH_TOKEN = "huawei_push_token";

    /**
     * Bundle key for the message content sent with code 1.
     */
    public static final String HUAWEI_PUSH_CONTENT = "huawei_push_content";
    /**
     * Static and volatile, so all instances and threads see the latest value.
     */
    public static volatile String lastContent = null;
    /**
     * Bound to the looper of the thread that creates the service.
     */
    public final Handler handler = new Handler();

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        Logger2.d("huaweipush", "onNewToken");
        reportToken(token);
    }

    public final void reportToken(String token) {
        OnlineUserActionReport action = new OnlineUserActionReport();
        action.action = 47;
        action.bucketReturn = token;
        action.distribution = "HuaWei";
        ActionLogger.create(17).setReport(action).send();
        HuaweiTokenStore.getInstance().saveToken(token);
        Bundle b = new Bundle();
        b.putString(HUAWEI_PUSH_TOKEN, token);
        HuaweiPushSender.send(0, b);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        try {
            String content = message.getData();
            // skip a message identical to the one just handled
            if (!TextUtils.isEmpty(content) && !content.equals(lastContent)) {
                Logger2.d("huaweipush", "content = " + content);
                Bundle b = new Bundle();
                b.putString(HUAWEI_PUSH_CONTENT, content);
                HuaweiPushSender.send(1, b);
            }
            // Removing every pending callback first means lastContent is cleared one second after
            // the most recent message.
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
     * Returns its argument so the call can be used inline.
     */
    public static String setLastContent(String content) {
        YDHmsMessageService.lastContent = content;
        return content;
    }
}
