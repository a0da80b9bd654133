/*
 * Handles broadcasts keyed by an integer "action" extra, and holds the static push setup. Action
 * 10001 carries a byte payload. The payload is parsed as JSON into a PushMessage, passed to
 * HipuService in an explicit Intent, and then acknowledged through PushManager with the
 * broadcast's "taskid" and "messageid". Action 10002 carries a client id and binds an alias
 * derived from the application's push token. initPush starts PushManager only while the network is
 * connected and AppConfig.pushEnabled is set. Any other action is logged and dropped.
 */
package com.wellatro.news.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AliasBindTask;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.PushMessage;

public class GetuiPushReceiver extends BroadcastReceiver {

    private static final String TAG = GetuiPushReceiver.class.getSimpleName();

    public GetuiPushReceiver() {
    }

    public static void initPush() {
        if (HipuApplication.getInstance().isNetworkConnected() && AppConfig.pushEnabled) {
            PushManager.getInstance().initialize(HipuApplication.getInstance());
            PushManager.getInstance().setSilentTime(HipuApplication.getInstance(), 22, 9);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // getInt also yields 0 for a missing key, so a broadcast with no extras or no "action" key
        // ends in the default branch.
        int action = 0;
        if (bundle != null)
            action = bundle.getInt("action");
        Logger.info(TAG, "onReceive() action=" + action);

        switch (action) {
            case 10001: {
                // 获取透传（payload）数据
                PushMessage mm = null;
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    try {
                        // The bytes are decoded with the platform default charset.
                        String data = new String(payload);
                        JSONObject json = new JSONObject(data);
                        Logger.debug(TAG, "Got json:" + json.toString());
                        mm = PushMessage.parse(json);
                    } catch (JSONException e) {
                        // Malformed JSON leaves mm null, so neither the service start nor the
                        // feedback below happens.
                        e.printStackTrace();
                    }
                }

                // Without a connection the message is still forwarded when it reports itself as
                // foreground.
                if (mm != null && (HipuApplication.getInstance().isNetworkConnected() || mm.isForeground())) {
                    Intent i = new Intent(context, HipuService.class);
                    i.putExtra("pushdata", mm);
                    i.putExtra("service_type", 10);
                    context.startService(i);

                    // feedback to getui
                    String appId = bundle.getString("taskid");
                    String messageId = bundle.getString("messageid");
                    // Feedback is sent only after the service was started, using ids taken from
                    // this same broadcast.
                    PushManager.getInstance().sendFeedbackMessage(context, appId, messageId, 90001);
                }
                break;
            }
            case 10002: {
                // 获取ClientID
                String cid = bundle.getString("clientid");

                //bind alias
                String alias = HipuApplication.getInstance().getPushToken().replace("MMPP", "GTPP"); // calculate alias
                // The alias is the stored push token with every "MMPP" replaced by "GTPP".
                Logger.warn(TAG, "getui token = " + alias);
                PushManager.getInstance().bindAlias(context, alias);

                // The alias is bound whatever cid holds, but AliasBindTask runs only for a
                // non-empty cid.
                if (!TextUtils.isEmpty(cid)) {
                    AliasBindTask task = new AliasBindTask(null, null);
                    task.execute();
                }
                break;
            }
            default:
                break;
        }
    }

}
