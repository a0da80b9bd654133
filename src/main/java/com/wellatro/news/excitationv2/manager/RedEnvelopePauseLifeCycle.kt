/*
 * Lifecycle observer that, on each ON_PAUSE of its owner, posts a disabled RedEnvelopeEvent with
 * data type 2 and the stored context to the default EventBus for subscribers.
 */
package com.wellatro.news.excitationv2.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.greenrobot.eventbus.EventBus
import unnamed.RedEnvelopeEvent
import unnamed.RedEnvelopeEventData

class RedEnvelopePauseLifeCycle(ctx: Context) : LifecycleObserver {
    var context: Context = ctx


    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        RedEnvelopeEventData(2).apply {
            attachContext(context)
            setEnabled(false)
            EventBus.getDefault().post(RedEnvelopeEvent(this))
        }
    }
}
