/*
 * One-shot timer task that registers MobNotification as MobPush's notification builder.
 */
package com.wellatro.news.push.mob

import com.mob.pushsdk.MobPush

import java.util.Timer
import java.util.TimerTask

internal class TailorNotificationTask(private val timer: Timer) : TimerTask() {
    override fun run() {
        try {
            // 设置自定义的通知
            MobPush.setTailorNotification(MobNotification::class.java)
        } catch (e: Exception) {
            System.out.print(e.message)
        }

        // Runs even when registration throws, so the timer thread always stops.
        timer.cancel()
    }

}
