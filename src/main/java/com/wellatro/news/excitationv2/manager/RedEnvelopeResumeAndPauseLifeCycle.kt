/*
 * Lifecycle observer that turns owner pauses and resumes into envelope events on the default
 * EventBus. On pause it posts a disabled type-2 event and cancels the manager's delayed show. On
 * resume it posts a disabled type-1 event after a delay. Its handler exists only between ON_CREATE
 * and ON_DESTROY.
 */
package com.wellatro.news.excitationv2.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AsyncTaskHelper
import unnamed.RedEnvelopeEvent
import unnamed.RedEnvelopeEventData

class RedEnvelopeResumeAndPauseLifeCycle(ctx: Context) : LifecycleObserver {
    var context: Context = ctx
    var handler: Handler? = null

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        handler = Handler(Looper.getMainLooper())
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clears everything queued on this handler before dropping it, so nothing it holds runs
        // after destroy.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        RedEnvelopeEventData(2).apply {
            attachContext(context)
            setEnabled(false)
            EventBus.getDefault().post(RedEnvelopeEvent(this))
        }
        // Stops the delayed show from firing while paused; this observer does not re-arm it on
        // resume.
        RedEnvelopeManager.getInstance.cancelScheduled()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Because posting waits 100 ms, a pause arriving within that window posts its event first.
        AsyncTaskHelper.postDelayed({
            RedEnvelopeEventData(1).apply {
                attachContext(context)
                setEnabled(false)
                EventBus.getDefault().post(RedEnvelopeEvent(this))
            }
        }, 100)
    }
}
