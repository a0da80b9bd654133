/*
 * Asks for READ_PHONE_STATE once the observed activity has been in the foreground for a combined
 * five seconds. On each resume, tryRequest is posted if a handler exists, the permission is
 * missing and InsightConfig records no earlier request. A pause stops the timer and adds the
 * elapsed time, so the next resume posts only the remainder. After the request, the handler is
 * dropped and the flag is set, so later resumes do nothing.
 */
package com.wellatro.news.ui.guide.permission

import android.Manifest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.wellatro.news.ui.HipuBaseAppCompatActivity
import kotlin.math.max
import unnamed.InsightConfig
import unnamed.Logger2
import unnamed.PermissionUtil
import unnamed.ResourceUtils

class PhoneStatePermissionV2(context: HipuBaseAppCompatActivity) : LifecycleObserver {
    val TAG = "PhoneStatePermissionV2"
    var handler: Handler? = null
    var mContext: HipuBaseAppCompatActivity
    private var title: String? = ResourceUtils.getString(2131821759)
    private var content: String? = ResourceUtils.getString(2131821758)
    var startTime: Long = 0
    val MIN_TIME = 5_000L
    var currentTotalTime: Long = 0
    var isPause = false

    private fun showRequestPermission(): Boolean {
        return handler != null && !PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE) && !InsightConfig.getInstance().isPhoneStatePermissionRequested()
    }

    private fun tryRequest() {
        currentTotalTime += System.currentTimeMillis() - startTime
        Logger2.debug(TAG, "try = $currentTotalTime")
        if (currentTotalTime >= MIN_TIME) {
            mContext.requestPermissionWithSimpleTipV3(mContext, 4006, title, content, Manifest.permission.READ_PHONE_STATE)
            // Clearing callbacks and nulling the handler makes showRequestPermission false from
            // now on; only onCreate creates a new handler.
            handler?.removeCallbacksAndMessages(null)
            InsightConfig.getInstance().setPhoneStatePermissionRequested()
            handler = null
        } else {
            Logger2.info(TAG, "try MIN_TIME - currentTotalTime = " + (MIN_TIME - currentTotalTime))
            handler?.postDelayed({ tryRequest() }, max(MIN_TIME - currentTotalTime, 0L))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isPause = false
        handler = Handler(Looper.getMainLooper())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isPause = true
        currentTotalTime += System.currentTimeMillis() - startTime
        handler?.removeCallbacksAndMessages(null)
        Logger2.debug(TAG, "onPause=$currentTotalTime")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger2.info(TAG, "showRequestPermission=" + showRequestPermission())
        if (showRequestPermission()) {
            startTime = System.currentTimeMillis()
            if (isPause) {
                // Example: a pause 3,000 ms after the first resume leaves currentTotalTime at
                // 3,000, so this posts after 2,000 ms. max keeps the delay from going negative.
                handler?.postDelayed({ tryRequest() }, max(MIN_TIME - currentTotalTime, 0L))
            } else {
                startTime = System.currentTimeMillis()
                handler?.postDelayed({ tryRequest() }, MIN_TIME)
            }
        } else {
            // Once the handler is nulled here, no later resume schedules a request until onCreate
            // runs again.
            handler = null
        }
    }

    init {
        mContext = context
    }
}
