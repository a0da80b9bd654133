/*
 * Lets MobPush build a custom notification for each incoming push: getNotification first updates
 * app state from the message, then builds the notification to show. Each of the two steps parses
 * the message into PushData through parseData, which reads the JSON string under the "pushData"
 * extra with Gson and then fills title, description, badge, image and sound from the message
 * itself. A news message sets a flag on the shared PushNewsState, and a topic message is reported
 * and broadcast as "receivePushList". A null return means no notification for that message.
 */
package com.wellatro.news.push.mob

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

import com.google.gson.Gson
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushTailorNotification
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.wellatro.news.data.PushData
import com.wellatro.news.push.YdPushUtil

import unnamed.PushEventBroadcaster
import unnamed.PushHelper
import unnamed.PushNewsState
import unnamed.PushReporter
import unnamed.TimeUtils

@NBSInstrumented
internal class MobNotification : MobPushTailorNotification() {
    /**
     * Gson is created on the first parse and reused for every later one.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    private val gson:Gson
     get() = gsonLazy.value

    /**
     * Only "news" and "topic" change state; "ping" and other supported types pass the check but do
     * nothing here.
     */
    private fun handleMessage(message: MobPushNotifyMessage, context: Context) {
        val pushData = parseData(message)
        if (pushData != null) {
            val rtype = pushData.rtype
            if (YdPushUtil.isSupportedType(rtype) || "ping" == pushData.rtype) {
                if ("news" == rtype) {
                    PushNewsState.getInstance().hasMobPushNews = true
                } else if ("topic" == rtype) {
                    PushReporter.report(3028, pushData.meta, TimeUtils.now(), null)
                    PushEventBroadcaster.broadcast(null, "receivePushList")
                }
            }
        }
    }

    /**
     * State handling runs before the enabled check in buildNotification, so news and topic updates
     * happen even when notifications are turned off.
     */
    override fun getNotification(context: Context?, @Suppress("UNUSED_PARAMETER") notificationManager: NotificationManager?, message: MobPushNotifyMessage?): Notification? {
        if (message == null || context == null) {
            return null
        }

        handleMessage(message, context)

        return buildNotification(context, message)
    }

    private fun buildNotification(context: Context?, message: MobPushNotifyMessage): Notification? {
        // Returns null after handleMessage has already run, so state is kept but nothing is shown.
        if (!PushHelper.getInstance().isNotificationEnabled()) {
            return null
        }
        val pushData = parseData(message)
        // A "ping" gets no notification unless isSupportedType also accepts it.
        if (pushData != null && YdPushUtil.isSupportedType(pushData.rtype)) {
            return YdPushUtil.createNotification(context, pushData, message.content)
        }
        return null
    }

    private fun parseData(message: MobPushNotifyMessage): PushData {
        // The extra is expected to hold a JSON string and is cast to a nullable String.
        val extraStr = message.extrasMap.get("pushData") as String?
        val result = PushData.mobTechFromExtra(NBSGsonInstrumentation.fromJson<Map<*, *>>(gson as Gson?, extraStr, MutableMap::class.java), message.content)
        // These fields are set after mobTechFromExtra, so values taken from the message win over
        // anything parsed from the extras.
        result.title = message.title
        result.desc = message.content
        result.badge = message.androidBadge
        result.img_url = message.image
        result.hasSound = message.isVoice;
        return result
    }
}
