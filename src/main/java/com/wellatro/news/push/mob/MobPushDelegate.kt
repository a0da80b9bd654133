/*
 * Starts MobPush once the user's privacy-policy answer is known. onPolicyGranted returns at once
 * when PushConfig disables MobPush. Otherwise, after 6 s, it submits the answer to MobSDK and runs
 * init, which sets the alias, receiver and silence window. About 3 s later, TailorNotificationTask
 * hands MobNotification to MobPush.
 */
package com.wellatro.news.push.mob

import android.content.Context

import com.mob.MobSDK
import com.mob.pushsdk.MobPush

import java.util.Timer

import unnamed.DelayedExecutor
import unnamed.MobMessageReceiver
import unnamed.PushAliasUtil
import unnamed.PushConfig
import unnamed.PushSettings

class MobPushDelegate {
    companion object {
        /**
         * Synchronized lazy, so the single instance is built only once across threads.
         */
        private val instanceLazy: Lazy<MobPushDelegate> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MobPushDelegate() }
        val instance: MobPushDelegate by instanceLazy
    }

    fun onPolicyGranted(result: Boolean, context: Context) {
        if(!PushConfig.mobPushEnabled)return

        DelayedExecutor.postDelayed(Runnable {
            // 提交隐私授权结果后再初始化推送
            MobSDK.submitPolicyGrantResult(result, null)
            init(context)
        }, 6000)

    }
    private fun init(context: Context) {
        MobSDK.init(context)
        MobPush.setAlias(PushAliasUtil.buildAlias("mobtech"))
        PushSettings.getInstance().setMobPushInitialized(true)
        MobPush.addPushReceiver(MobMessageReceiver())
        MobPush.setSilenceTime(23, 0, 6, 0)
        MobPush.setClickNotificationToLaunchMainActivity(false)

        val timer = Timer()
        // The task gets its own Timer so it can cancel it after its one run.
        timer.schedule(TailorNotificationTask(timer), 3000)
    }
}
