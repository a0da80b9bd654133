// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry): only what this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The Xiaomi push client. No push service is reachable here: registration gives no id, commands
 * are not carried out and no topic is subscribed.
 */
public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>();
    }
}
