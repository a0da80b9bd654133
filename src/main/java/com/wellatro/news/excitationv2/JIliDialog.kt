/*
 * Builds and shows a full-width dialog with a close icon and a content container, reporting an
 * exposure when shown and a click when closed. build refuses to create a dialog without a close
 * listener, because closing is left entirely to that listener. The close icon reports the click
 * and calls onClose without dismissing the dialog itself. show does nothing when the hosting
 * activity is already finishing, and every report carries whether the current account is a guest.
 */
package com.wellatro.news.excitationv2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.wellatro.news.R
import unnamed.AccountManager2
import unnamed.ReportEvent

/**
 * The context is asserted non-null, so passing null throws during construction.
 */
class JIliDialog(context: Context?) : Dialog(context!!, R.style.DialogStyle) {
    private var closeListener: OnCloseListener? = null
    private var title: String? = null
    private var type = 0
    private var content: String? = null
    private var buttonText: String? = null
    private var imageUrl: String? = null
    /**
     * Assigned in onCreate, so it is null until the dialog has been created. It is exposed
     * read-only so other code can fill it.
     */
    var container: FrameLayout? = null
        private set
    private val loginStatusKey = "login_status"

    interface OnCloseListener {
        fun onClose(dialog: Dialog?)
    }

    class Builder {
        internal var closeListener: OnCloseListener? = null
        private var title: String? = null
        private var content: String? = null
        private var buttonText: String? = null
        private var imageUrl: String? = null
        private var type = 0
        fun setCloseListener(closeListener: OnCloseListener?): Builder {
            this.closeListener = closeListener
            return this
        }

        fun setType(type: Int): Builder {
            this.type = type
            return this
        }

        /**
         * Returns null when no close listener was set; otherwise copies every builder field into a
         * new dialog.
         */
        fun build(context: Context?): JIliDialog? {
            if (closeListener == null) {
                return null
            }
            val dialog = JIliDialog(context)
            dialog.closeListener = closeListener
            dialog.title = title
            dialog.content = content
            dialog.buttonText = buttonText
            dialog.imageUrl = imageUrl
            dialog.type = type
            return dialog
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jilijiliv2)
        // Widens the window to full screen width and removes decor padding so the layout spans
        // edge to edge. Outside touches are disabled below, so closing goes through the close
        // icon.
        val params = window?.attributes
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER_HORIZONTAL
        }
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = params
        val ivClose = findViewById<View>(R.id.iv_close)
        ivClose.setOnClickListener { v: View ->
            onCloseClicked(v)
        }
        container = findViewById(R.id.fl_container)
        this.setCanceledOnTouchOutside(false)
    }

    override fun show() {
        val activity = findActivity()
        // Showing over a finishing activity is skipped, with no exposure report. If no activity is
        // found, the dialog is shown anyway.
        if (activity != null && activity.isFinishing) {
            return
        }
        super.show()
        ReportEvent.Builder(2501)
                .setOperationId("YD_O_1631930046531")
                .setZone(6609)
                .setPage(17)
                .addCustomParam(loginStatusKey, if (AccountManager2.getInstance().currentAccount().isGuest()) "not_login" else "login")
                .submit()
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it meets an Activity. A context
     * that is not a wrapper, or a chain with no activity, yields null.
     */
    private fun findActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun onCloseClicked(view: View) {
        reportClick("close")
        // The dialog does not dismiss itself here; the listener must do it.
        closeListener?.onClose(this)
    }

    /**
     * Public so other code can report its own action ids with the same page, zone and login
     * status.
     */
    fun reportClick(actionId: String) {
        ReportEvent.Builder(2502)
                .setOperationId("YD_O_1631930468976")
                .setZone(6609)
                .setPage(17)
                .setActionId(actionId)
                .addCustomParam(loginStatusKey, if (AccountManager2.getInstance().currentAccount().isGuest()) "not_login" else "login")
                .submit()
    }
}
