/*
 * Shows a three-column grid of selectable content items, submits the user's picks, and makes sure
 * push is on before handing a success result back to the caller. The adapter reports selection
 * changes, which switch whether the confirm button is clickable and which background it shows.
 * Tapping confirm sends the selected ids. A success status sets selectionSubmitted, then either
 * finishes at once or opens a push dialog. Coming back from system notification settings runs
 * onResume, which finishes once both the system permission and the in-app push switch are on.
 */
package com.wellatro.news.excitationv2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil
import com.wellatro.news.push.YdPushUtil
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.widgets.dialog.PushOneDialog
import unnamed.ApiCallback
import unnamed.AppSettings
import unnamed.CustomContentAdapter
import unnamed.CustomContentPresenter
import unnamed.CustomContentRequester
import unnamed.CustomContentSource
import unnamed.DebugToast
import unnamed.InsightConfig
import unnamed.PushSwitch
import unnamed.ReportEvent
import unnamed.StatusBarUtil
import unnamed.SubmitResult

class CustomContentActivity : HipuWebViewActivity(), View.OnClickListener {
    private lateinit var mSkip: TextView
    private lateinit var mRecycle: RecyclerView
    private lateinit var mBtnOk: TextView
    private lateinit var mPresent: CustomContentPresenter
    private var adapter: CustomContentAdapter? = null
    private var context: Context? = null
    private var mHandler: Handler? = null

    private var appExitByUser = false
    /**
     * Set only after the server returns a success status. onResume reads it so that resumes before
     * a submit do nothing.
     */
    private var selectionSubmitted = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_content)
        intView()
    }

    private fun intView() {
        mSkip = findViewById(R.id.ivSkip)
        context = this
        mSkip.visibility = View.GONE
        mRecycle = findViewById(R.id.recycle)
        mBtnOk = findViewById(R.id.btnOK)

        mBtnOk.setOnClickListener(this)
        // Items come from CustomContentSource. The listener makes the button clickable only while
        // the adapter reports a selection (state true), and swaps between the two button
        // backgrounds to match.
        adapter = CustomContentSource().loadItems().let {
            CustomContentAdapter(it, object : CustomContentAdapter.OnSelectChangeListener {
                override fun onSelectChanged(state: Boolean) {
                    if(state){
                        mBtnOk.isClickable = true
                        mBtnOk.setBackgroundResource(R.drawable.btn_ok_style)
                    }else{
                        mBtnOk.isClickable = false
                        mBtnOk.setBackgroundResource(R.drawable.btn_page_ok_stype)
                    }
                }
            })
        }
        mRecycle.adapter = adapter
        mRecycle.layoutManager = GridLayoutManager(this, 3)
        // Puts the button on the unselected background before any selection change arrives.
        changeBtnStatus()
        configTranslucentBar()
        ignoreGoBack = true
    }

    /**
     * Moves the skip view below the status bar by adding the bar height to its current top margin.
     * Because it adds rather than sets, a second call would shift the view twice, so it runs only
     * once, from intView.
     */
    private fun configTranslucentBar() {
        if (StatusBarUtil.isTranslucentEnabled()
        ) {
            val paramsSkip = mSkip.layoutParams as ConstraintLayout.LayoutParams
            paramsSkip.topMargin += StatusBarUtil.getStatusBarHeight()
            mSkip.layoutParams = paramsSkip
        }
    }



    fun changeBtnStatus() {
        mBtnOk.setBackgroundResource(R.drawable.btn_page_ok_stype)
    }

    private fun reportClickCard(clickItem: String?) {
        ReportEvent.Builder(2502)
                .setOperationId("YD_O_1631935201345")
                .setPage(6069)
                .setZone(6613)
                .setActionId(clickItem)
                .submit()
    }

    /**
     * Push counts as on only when both the system notification permission and the in-app push
     * switch are on; either one alone gives false.
     */
    fun isPushEnabled(): Boolean {
        return YdPushUtil.isNotificationEnabled() && PushSwitch.getInstance().isPushEnabled()
    }

    /**
     * Called from the submit callback only when isPushEnabled is false, so exactly one branch
     * applies: system notifications off, or system on but the in-app switch off. Each branch
     * records that the dialog was shown and reports its exposure.
     */
    private fun togglePushDialog() {
        if (!YdPushUtil.isNotificationEnabled()) { //如果系统通知没有开启
            val activity: Activity = this
            PushOneDialog.Builder().setListener(object : PushOneDialog.Listener {
                override fun onLeftClick(dialog: PushOneDialog) {
                    // Rechecks the permission at click time. The in-app switches are turned on
                    // first, so that after the user grants the system permission in settings,
                    // onResume sees both halves on and finishes.
                    if (!YdPushUtil.isNotificationEnabled()) {
                        //未开启系统推送
                        reportClickCard("open")
                        if (!PushSwitch.getInstance().isPushEnabled()) {
                            PushSwitch.getInstance().setPushEnabled(true)
                            AppSettings.getInstance().setNewsPushEnabled(true)
                            PushSwitch.getInstance().setEventPushEnabled(true)
                        }
                        PermissionSettingUtil.GoNotificationSetting(activity)
                    }
                }

                override fun onCloseClick(dialog: PushOneDialog) {
                    reportClickCard("close")
                    dialog.dismiss()
                }
            }).setMessage("打开推送才能接受定制的专属内容哦")
                    .create(activity).show()
            InsightConfig.getInstance().markPushDialogShown()
            ReportEvent.Builder(2501)
                    .setOperationId("YD_O_1631934023687")
                    .setPage(6069)
                    .setZone(6613)
                    .submit()
        } else if (YdPushUtil.isNotificationEnabled() && !PushSwitch.getInstance().isPushEnabled()) {
            // Here only the in-app switch is off, so turning it on from the dialog is enough, and
            // the screen can finish without visiting settings.
            val dialog = PushOneDialog.Builder().setListener(object : PushOneDialog.Listener {
                override fun onLeftClick(dialog: PushOneDialog) {
                    reportClickCard("open")
                    PushSwitch.getInstance().setPushEnabled(true)
                    AppSettings.getInstance().setNewsPushEnabled(true)
                    PushSwitch.getInstance().setEventPushEnabled(true)
                    if (isPushEnabled()) {
                        setResultAndFinishActivity()
                    }
                }

                override fun onCloseClick(dialog: PushOneDialog) {
                    reportClickCard("close")
                    dialog.dismiss()
                }
            }).setMessage("打开推送才能接受定制的专属内容哦")
                    .create(this)
            dialog.show()
            InsightConfig.getInstance().markPushDialogShown()
            ReportEvent.Builder(2501)
                    .setOperationId("YD_O_1631934023687")
                    .setPage(6069)
                    .setZone(6613)
                    .submit()
        }
    }

    /**
     * Closes after the base handling without setting a result, so the caller gets the default
     * canceled result and no customContentOk extra.
     */
    override fun onBack(v: View?) {
        super.onBack(v)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnOK -> {
                val requestHelper: CustomContentRequester = CustomContentRequester.instance
                // Only a "success" status moves on. A null result or another status leaves the
                // user on this screen with no feedback; a failure shows a toast.
                requestHelper.submitSelection(adapter!!.selectedIds(), object : ApiCallback<SubmitResult> {
                    override fun onSuccess(nc: SubmitResult?) {
                        if (nc?.status() == "success") {
                            selectionSubmitted = true
                            if (isPushEnabled()) {
                                setResultAndFinishActivity()
                            } else {
                                togglePushDialog()
                            }
                        }
                    }

                    override fun onFail(e1: Throwable?) {
                        // The toast is posted through runOnUiThread so it is shown on the main
                        // thread, whichever thread the callback runs on.
                        runOnUiThread {
                            Toast.makeText(this@CustomContentActivity, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
                // Reported right after the request is sent, whatever its outcome. The
                // selectedContents string is wrapped in braces to form the contents parameter.
                ReportEvent.Builder(2502)
                        .setOperationId("YD_O_1631933148863")
                        .setPage(6069)
                        .setZone(6612)
                        .addCustomParam("contents", "{${adapter!!.selectedContents()}}")
                        .submit()
            }
            else -> {
            }
        }
    }

    override fun getCustomToolbarLayoutId(): Int {
        return -1
    }

    public override fun onResume() {
        super.onResume()
        // An empty or unsubmitted selection means the user has not acted yet, so resuming does nothing.
        // Otherwise, returning from notification settings with push now on closes the screen.
        val userId = adapter!!.selectedIds()
        if (userId.isNullOrEmpty() || !selectionSubmitted) return
        if (isPushEnabled()) {
            setResultAndFinishActivity()
        } else {
            // The selection was submitted but push is still off, so the user is told custom
            // content cannot arrive, and the screen stays open.
            DebugToast.show(this, "啊哦～尚未开启推送无法接受定制内容…", Toast.LENGTH_LONG)
        }
    }

    /**
     * Sets result code JILI_RESULT_CODE + 1, that is 8 + 1 = 9, with customContentOk true, then
     * finishes. It is reached from the push dialog, the submit callback and onResume.
     */
    fun setResultAndFinishActivity() {
        val intent = Intent()
        intent.putExtra("customContentOk", true)
        setResult(JILI_RESULT_CODE + 1, intent)
        finish()
    }

    companion object {
        const val JILI_RESULT_CODE = 8
    }
}
