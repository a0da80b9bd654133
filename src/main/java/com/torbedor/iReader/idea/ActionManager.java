/*
 * Static facade over one shared ActionObservable. Every register, unregister and send call goes to
 * that same instance, so a receiver registered in one place gets intents sent from any other place
 * in the process. The ACTION_ constants are the action strings that senders put on intents and
 * that receivers list in their IntentFilter. Receivers stay registered until they are unregistered
 * one by one or unregisterAll is called.
 */
package com.torbedor.iReader.idea;

import android.content.Intent;
import android.content.IntentFilter;

public class ActionManager {
    /**
     * Public and not final: assigning a new instance cuts off every receiver registered on the old
     * one.
     */
    public static ActionObservable observable = new ActionObservable();

    public static void registerBroadcastReceiver(ActionObservable.ActionReceiver receiver, IntentFilter filter) {
        observable.registerBroadcastReceiver(receiver, filter);
    }

    public static void unregisterBroadcastReceiver(ActionObservable.ActionReceiver receiver) {
        observable.unregisterBroadcastReceiver(receiver);
    }

    /**
     * Removes every receiver from the shared observable, including those registered by other
     * components.
     */
    public static void unregisterAll() {
        observable.unregisterAll();
    }

    public static void sendBroadcast(Intent intent) {
        observable.sendBroadcast(intent);
    }


    /**
     * Passes on the boolean the observable returns for the ordered delivery.
     */
    public static boolean sendOrderedBroadcast(Intent intent) {
        return observable.sendOrderedBroadcast(intent);
    }

    /**
     * Matching is by exact string, and the case differs between constants: ACTION_CLOSE is upper
     * case while ACTION_PLUGIN_INFO is lower case.
     */
    public static final String ACTION_REWARD_VIDEO_COMPLETE = "ACTION_REWARD_VIDEO_COMPLETE";

    /**
     * The string value does not repeat the constant's name; filters match on the string.
     */
    public static final String ACTION_BATCH_DOWNLOAD_ASSET = "action_batch_download_query_asset";

    public static final String ACTION_BATCH_DOWNLOAD_CHECK = "action_batch_download_check";
    public static final String ACTION_BATCH_DOWNLOAD_ADD_BOOKSHELFT = "action_batch_download_add_bookshelf";

    public static final String ACTION_PLUGIN_DOWNLOAD = "action_plugin_download";
    public static final String ACTION_PLUGIN_INSTALL = "action_plugin_install";
    public static final String ACTION_PLUGIN_INFO = "action_plugin_info";

    public static final String ACTION_CARTOON_CHECK = "action_cartoon_check";

    public static final String ACTION_CLOSE = "ACTION_CLOSE";

    public static final String ACTION_INIT_AD = "ACTION_INIT_AD";

    public static final String ACTION_DEL_IDEA = "action_delete_idea";

    public static final String ACTION_WIFI_SENDING_STATUS = "ACTION_WIFI_SENDING_STATUS";
    public static final String ACTION_WIFI_SENDING_PROGRESS = "ACTION_WIFI_SENDING_PROGRESS";
    public static final String ACTION_WIFI_SENDING_DATACHANGED = "ACTION_WIFI_SENDING_DATACHANGED";

    public static final String ACTION_WIFI_SENDING_DUMPEPUB = "ACTION_WIFI_SENDING_DUMPEPUB";

    public static final String ACTION_WIFI_SENDING = "ACTION_WIFI_SENDING";
    public static final String ACTION_WIFI_RECEIVE_FILE = "ACTION_WIFI_RECEIVE_FILE";

    public static final String ACTION_WIFI_SERVER_EXIT = "ACTION_WIFI_SERVER_EXIT";
    public static final String ACTION_WIFI_CLIENT_EXIT = "ACTION_WIFI_CLIENT_EXIT";

    public static final String ACTION_WIFI_SENDING_LAST_FAIL = "ACTION_WIFI_SENDING_LAST_FAIL";
    public static final String ACTION_WIFI_RECEIVE_FILELIST = "ACTION_WIFI_RECEIVE_FILELIST";

    public static final String ACTION_SHOW_JS_PUSH_DIALOG = "ACTION_SHOW_JS_PUSH_DIALOG";
}
