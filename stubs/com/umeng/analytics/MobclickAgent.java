// Stand-in for Umeng analytics (com.umeng.analytics, not served by any registry): only what this app calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Umeng usage statistics. No Umeng service is reachable here: nothing is recorded or sent. */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
    }
}
