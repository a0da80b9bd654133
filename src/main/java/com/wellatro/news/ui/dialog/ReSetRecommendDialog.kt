/*
 * Shows a small non-modal bar near the bottom of the screen that offers to turn personalized
 * recommendation back on, and records the user's choice. shouldShow decides from stored close and
 * ignore counts whether to display it. onCreateDialog builds the window and binds the open and
 * close buttons, and onClick either enables recommendation and registers push channels or counts a
 * close. A Handler can dismiss the dialog after six seconds, and both dismiss and onDismiss clear
 * the host activity's showing flag and drop pending callbacks.
 */
package com.wellatro.news.ui.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.wellatro.news.R
import com.wellatro.news.ui.navibar.NavibarHomeActivity
import com.wellatro.nightmode.widget.YdImageView
import unnamed.AppSettings
import unnamed.DebugToast
import unnamed.DensityUtils
import unnamed.InsightConfig
import unnamed.PushConfig
import unnamed.PushConfigManager
import unnamed.ReportEvent
import unnamed.OppoPushDispatcher
import unnamed.HonorPushDispatcher
import unnamed.HuaweiPushDispatcher
import unnamed.JPushDispatcher
import unnamed.PushDispatcher
import unnamed.UmengPushDispatcher
import unnamed.VivoPushDispatcher

class ReSetRecommendDialog : DialogFragment(), View.OnClickListener {
    private val views: MutableMap<Int, View> = mutableMapOf()
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private val handler: Handler = Handler()

    lateinit var open: TextView
    lateinit var close: YdImageView

    /**
     * Nothing here calls it, so the six-second timer starts only when a caller invokes it after
     * showing the dialog.
     */
    fun scheduleAutoDismiss() {
        handler.postDelayed({
            dismiss()
        }, 6000)
    }

    override fun dismiss() {
        // super.dismiss is skipped when no FragmentManager is attached, yet the activity flag and
        // pending callbacks are still reset, so a late timer post only resets state.
        if (fragmentManager != null) {
            super.dismiss()
        }
        val activity = activity
        if (activity is NavibarHomeActivity && !activity.isFinishing) {
            activity.setRecommendDialogShowing(false)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Must run before any click or read of open and close, since both are lateinit and throw until
     * assigned here.
     */
    fun bindViews(vg: ViewGroup) {
        open = vg.findViewById(R.id.open)
        close = vg.findViewById(R.id.close)

        open.setOnClickListener(this)
        close.setOnClickListener(this)
    }

    /**
     * With skipPush true, JPush, Umeng and the Huawei and Honor channels are skipped, while the
     * Xiaomi, Oppo and Vivo channels still dispatch whenever the configured channel name matches.
     */
    fun registerPushChannel(skipPush: Boolean) {
        if (!skipPush) {
            if (PushConfig.isJPushEnabled) {
                JPushDispatcher(null).dispatch()
            }
            if (PushConfig.isUmengEnabled) {
                UmengPushDispatcher(null).dispatch()
            }
            // On a Honor device with channel huaweiPush, the Huawei dispatcher runs; the Honor one
            // needs channel honorPush and a Honor brand.
            if (TextUtils.equals("huaweiPush", PushConfigManager.getInstance().channel) && (Build.BRAND.equals("huawei", ignoreCase = true) || Build.BRAND.equals("honor", ignoreCase = true))) {
                HuaweiPushDispatcher(null).dispatch()
            } else if (TextUtils.equals("honorPush", PushConfigManager.getInstance().channel) && Build.BRAND.equals("honor", ignoreCase = true)) {
                HonorPushDispatcher(null).dispatch()
            }
        }
        if (TextUtils.equals("xiaomiPush", PushConfigManager.getInstance().channel)) {
            PushDispatcher(null).dispatch()
        }
        if (TextUtils.equals("oppoPush", PushConfigManager.getInstance().channel)) {
            OppoPushDispatcher(null).dispatch()
        }
        if (TextUtils.equals("vivoPush", PushConfigManager.getInstance().channel)) {
            VivoPushDispatcher(null).dispatch()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.open -> {
                // Status 1 makes shouldShow return false from then on.
                InsightConfig.getInstance().personalizedRecommendStatus = 1
                registerPushChannel(false)
                // From M onward the toast gets the fragment's context; older versions use the
                // overload without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DebugToast.showToast(context, "个性化推荐已开启")
                } else {
                    DebugToast.showToast("个性化推荐已开启")
                }
                ReportEvent.Builder(2502).setPosition(17).setSource(6544).report()
                dismiss()
            }
            R.id.close -> {
                dismiss()
                // The close count feeds shouldShow: after the second close it never shows again.
                AppSettings.getInstance().recommendCloseCount = AppSettings.getInstance().recommendCloseCount + 1
                AppSettings.getInstance().recommendCloseTime = System.currentTimeMillis()
                ReportEvent.Builder(801).setPosition(17).setSource(6544).setExtra("Close").report()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = object : Dialog(activity) {
            // Back presses go to the host activity instead of cancelling the dialog.
            override fun onBackPressed() {
                this@ReSetRecommendDialog.activity.onBackPressed()
            }
        }
        val w = dialog.window
        if (w != null) {
            val wlp = w.attributes
            // requestFeature must come before setContentView, or the window throws.
            w.requestFeature(Window.FEATURE_NO_TITLE)
            // Touches outside the bar pass through to the activity behind, and clearing DIM_BEHIND
            // leaves the background undimmed.
            w.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            wlp.format = PixelFormat.TRANSLUCENT
            // Anchored bottom-centre and raised 52dp above the bottom edge.
            wlp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            wlp.y = DensityUtils.dp2px(52f)
            w.attributes = wlp
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val inflater = activity.layoutInflater
        // recommend reset dialog layout
        val vg = inflater.inflate(2131559981, null) as ViewGroup
        dialog.setContentView(vg)
        // Sized after setContentView to the screen width minus 30dp, 39dp tall.
        w?.setLayout(DensityUtils.getScreenWidth() - DensityUtils.dp2px(30f), DensityUtils.dp2px(39f))
        bindViews(vg)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Repeats the cleanup from dismiss, so a cancelled dialog also resets the activity flag
        // and stops the pending auto-dismiss.
        super.onDismiss(dialog)
        val activity = activity
        if (activity is NavibarHomeActivity && !activity.isFinishing) {
            activity.setRecommendDialogShowing(false)
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    companion object {
        // Not shown once personalized recommendation is on; otherwise throttled by close and ignore counts within a week.
        @JvmStatic
        fun shouldShow(): Boolean {
            val currentTime = System.currentTimeMillis()
            val closeCount = AppSettings.getInstance().recommendCloseCount
            val closeTime = AppSettings.getInstance().recommendShowTime
            val recommendIgnoreCount = AppSettings.getInstance().recommendIgnoreCount
            val ignoreTime = AppSettings.getInstance().recommendIgnoreTime
            if (InsightConfig.getInstance().personalizedRecommendStatus == 1) {
                return false
            } else {
                // With one close, it shows only after more than 604800000 ms (7 days) since
                // recommendShowTime and while the ignore count is below 3.
                if (closeCount > 0) {
                    return currentTime - closeTime > 604800000L && closeCount < 2 && recommendIgnoreCount < 3
                }
                // With no closes and at least 2 ignores, it shows once 7 days have passed since
                // recommendIgnoreTime, resetting the ignore count to 0 as a side effect; fewer
                // ignores always show.
                if (recommendIgnoreCount >= 2) {
                    return if (currentTime - ignoreTime > 604800000L) {
                        AppSettings.getInstance().recommendIgnoreCount = 0
                        true
                    } else {
                        false
                    }
                }
                return true
            }
        }

        @JvmStatic
        fun newInstance(): ReSetRecommendDialog? {
            return ReSetRecommendDialog()
        }
    }
}
