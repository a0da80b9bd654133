/*
 * Keeps one shared coordinator for envelope display that remembers the attached view, a progress
 * value read back from that view, and at most one pending envelope. attach shows an envelope at
 * once and arms a delayed show on the main thread. loadTaskEnvelope fetches a task result on an IO
 * thread and, back on the main thread, either shows the built envelope or stores it until
 * showPendingEnvelope clears canFetch and shows it. Every envelope built receives the stored
 * progress, so progress should be saved before one is created.
 */
package com.wellatro.news.excitationv2.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.wellatro.network.QueryMap
import com.wellatro.news.excitationv2.response.TaskReadResponse
import com.wellatro.video.VideoManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import unnamed.ApiFactory
import unnamed.RedEnvelope
import unnamed.RedEnvelopeEvent
import unnamed.RedEnvelopeEventData
import unnamed.RedEnvelopeView
import unnamed.RxTransformers
import unnamed.TaskReadApi

class RedEnvelopeManager {
    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers share one instance.
         */
        private val instance: Lazy<RedEnvelopeManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RedEnvelopeManager() }

        /**
         * Renames the Java getter to getInstance() instead of the generated getGetInstance().
         */
        @get:JvmName("getInstance")
        val getInstance: RedEnvelopeManager
            get() = instance.value

        /**
         * Runs from the handler after the delay; it does nothing if no view was ever attached, and
         * it uses the progress stored at that moment.
         */
        private fun dispatchDelayedEnvelope(redEnvelopeManager: RedEnvelopeManager) {
            redEnvelopeManager.view?.run {
                showEnvelope(redEnvelopeManager.createEnvelope(3))
            }
        }
    }

    private var context: Context? = null
    private var envelope: RedEnvelope? = null
    private var progress: Int = 0
    private var paused: Boolean = false
    private var view: RedEnvelopeView? = null
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var canFetch: Boolean = true

    @SuppressLint("CheckResult")
    fun loadTaskEnvelope(weakReference: WeakReference<RedEnvelopeView>) {
        val queryMap = QueryMap()
        // Reset before each request so that a later showPendingEnvelope call can flip it and
        // decide how this response is handled.
        canFetch = true
        ApiFactory.create(TaskReadApi::class.java).readTask(queryMap)
            .compose(RxTransformers.transformResponse(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TaskReadResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: TaskReadResponse) {
                    // A response without a code is dropped, and any non-zero code is ignored too,
                    // leaving any stored envelope unchanged.
                    val code: Int = t.code ?: return
                    if (code == 0) {
                        // Missing values fall back to score 0 and no gift; for example, a result
                        // without score_list still yields an envelope with score 0.
                        val scoreAdd: Int? = t.result?.score_list?.score_add
                        val newEnvelope = createEnvelope(2)
                        newEnvelope.setScore(scoreAdd ?: 0)
                        newEnvelope.setGift(t.result?.score_list?.is_gift ?: false)
                        if (!isCanFetch()) {
                            // 已不可领取时直接展示，否则暂存待展示
                            weakReference.get()?.apply {
                                showEnvelope(newEnvelope)
                            }
                            // Cleared so that a later showPendingEnvelope does not show the same
                            // envelope a second time.
                            setEnvelope(null)
                        } else {
                            setEnvelope(newEnvelope)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    fun isCanFetch() = canFetch

    fun isPaused() = paused

    fun getProgress() = progress

    /**
     * Every new envelope, whatever its type, is given the progress stored in this manager at that
     * moment.
     */
    fun createEnvelope(type: Int): RedEnvelope {
        return RedEnvelope(type).apply {
            updateProgress(progress)
        }
    }

    /**
     * Closes fetching first, so a response arriving later is shown directly instead of stored; if
     * nothing is stored yet, nothing is shown now.
     */
    fun showPendingEnvelope(weakReference: WeakReference<RedEnvelopeView>) {
        canFetch = false
        envelope?.let { weakReference.get()?.showEnvelope(it) }
    }

    fun attach(context: Context?, view: RedEnvelopeView) {
        // The view is reset only when a different non-null context arrives; a null context skips
        // the reset but still replaces the stored context.
        if (context != null && context != this.context) {
            view.reset()
        }
        this.view = view
        this.context = context
        view.showEnvelope(createEnvelope(1))
        // Re-armed on every attach, which replaces any delayed show still pending.
        scheduleDelayedShow()
    }

    fun loadEnvelope(context: Context?, type: Int, cartoonSurface: RedEnvelopeView?) {
        loadTaskEnvelope(WeakReference(cartoonSurface))
    }

    fun saveProgress(context: Context?, view: RedEnvelopeView) {
        // Stored so that the next envelope created starts from the view's progress.
        val newProgress = view.getProgress()
        progress = newProgress
    }

    fun postEnvelopeEvent(context: Context?) {
        // Snapshots the view's progress before posting; with no view attached, progress becomes 0.
        progress = view?.getProgress() ?: 0
        RedEnvelopeEventData(1).apply {
            attachContext(context)
            EventBus.getDefault().post(RedEnvelopeEvent(this))
        }
    }

    // 视频未播放时，延迟 15.1 秒展示红包
    fun scheduleDelayedShow() {
        // Cancelled first so repeated calls never leave two pending shows; while a video plays,
        // the earlier show is dropped and nothing new is armed.
        cancelScheduled()
        if (VideoManager.getInstance().isPlaying) {
            return
        }
        handler.postDelayed({ dispatchDelayedEnvelope(this) }, 15100)
    }

    fun cancelScheduled() {
        // A null token removes every pending callback on this private handler, which only this
        // manager posts to.
        handler.removeCallbacksAndMessages(null)
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
        // Also snapshots progress, which falls to 0 when no view is attached.
        progress = view?.getProgress() ?: 0
    }

    fun setEnvelope(envelope: RedEnvelope?) {
        this.envelope = envelope
    }

}
