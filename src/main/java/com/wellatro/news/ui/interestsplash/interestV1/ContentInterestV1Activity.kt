/*
 * Shows the interest list as a three-column grid and lets the user pick items, with the presenter
 * holding the list and the selection state. The adapter is built from the presenter and this
 * activity, and the confirm button's clickability and background follow the presenter's
 * isSelectionValid. The page is left by skip, by confirm, or by a 30000 ms timer when the
 * selection is still not valid. Each exit saves the selection, reports the page exit and drops the
 * timer. appExitByUser records whether an exit came from a click, which changes what onStop
 * reports.
 */
package com.wellatro.news.ui.interestsplash.interestV1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.data.InterestBean
import com.wellatro.news.ui.interestsplash.BaseInterestActivity
import unnamed.ContentInterestV1Presenter
import unnamed.InterestAdapter
import unnamed.InterestStatistics
import unnamed.StatusBarUtil

class ContentInterestV1Activity : BaseInterestActivity(), View.OnClickListener {

    private lateinit var mRecycle: RecyclerView
    private lateinit var mPresent: ContentInterestV1Presenter
    private lateinit var mBtnOk: TextView
    private lateinit var mSkip: TextView

    private var adapter: InterestAdapter? = null
    private var mHandler: Handler? = null
    /**
     * Set true only by the skip and confirm branches, so any stop that follows neither of those
     * clicks gets an extra report with an empty action.
     */
    private var appExitByUser = false

    companion object {

        const val MAX_CHOOSE_COUNT = 9

        // Delay before leaving the page automatically when nothing was chosen
        private const val DELAY_MINS = 30000L

        /**
         * 打开兴趣选择页面
         */
        @JvmStatic
        fun launch(context: Context?) {
            // A null context launches nothing.
            context ?: return
            context.startActivity(Intent(context, ContentInterestV1Activity::class.java))
            // The exit transition is only overridden for an Activity that is not finishing; other
            // contexts just start the page.
            if (context is Activity) {
                if (!context.isFinishing) {
                    context.overridePendingTransition(0, 2130771999)
                }
            }
        }
    }


    override fun pageName(): String = "ContentInterestV1Activity"

    override fun setData(list: MutableList<InterestBean>?) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131559213)

        // R.id.ivSkip
        mSkip = findViewById(2131363968)
        mSkip.setOnClickListener(this)
        // R.id.recycle
        mRecycle = findViewById(2131365074)
        // R.id.btnOK
        mBtnOk = findViewById(2131362319)
        mBtnOk.setOnClickListener(this)

        mPresent = ContentInterestV1Presenter(null)

        InterestStatistics.reportPageEnter(60)

        // Runs before loadData and before the adapter is built, so the adapter is created from a
        // presenter whose list is already set.
        mPresent.setInterestList(mPresent.getInterestList())
        mPresent.loadData()

        adapter = InterestAdapter(mPresent, this)

        mRecycle.adapter = adapter
        mRecycle.layoutManager = GridLayoutManager(this, 3)

        // Sets the button from the starting selection, before any item is touched.
        changeBtnStatus()

        mHandler = Handler()
        // The check runs when the timer fires, not when it is posted; a valid selection at that
        // moment keeps the page open.
        mHandler?.postDelayed({
            if (!mPresent.isSelectionValid) {
                enterNavibar()
            }
        }, DELAY_MINS)

        configTranslucentBar()
    }

    fun changeBtnStatus() {
        mBtnOk.isClickable = mPresent.isSelectionValid
        mBtnOk.setBackgroundResource(if (mPresent.isSelectionValid) 2131233077 else 2131233073)
    }

    /**
     * 配置沉浸式状态栏
     */
    private fun configTranslucentBar() {
        if (StatusBarUtil.isSupported()) {
            // The cast needs mSkip to sit in a ConstraintLayout; the margin is added to, so it is
            // only applied once, from onCreate.
            val layoutParams = mSkip.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin += StatusBarUtil.getStatusBarHeight()
            mSkip.layoutParams = layoutParams
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // R.id.ivSkip
            2131363968 -> {
                enterNavibar()
                InterestStatistics.reportClick("skip", 60, mPresent.statParams)
                appExitByUser = true
            }
            // R.id.btnOK
            2131362319 -> {
                // Submits before enterNavibar saves the selection, so the submit happens first and
                // the save second.
                mPresent.submitInterests(0, "")
                enterNavibar()
                InterestStatistics.reportClick("next", 60, mPresent.statParams)
                appExitByUser = true
            }
        }
    }

    private fun enterNavibar() {
        mPresent.saveSelection()

        InterestStatistics.reportPageExit(this)
        // Nulls the handler after clearing it, so later calls and onDestroy do nothing through the
        // null-safe call.
        removeHandlerCallback()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeHandlerCallback()
        // The timer is cleared before the presenter is released.
        mPresent.release()
    }

    private fun removeHandlerCallback() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    override fun onStop() {
        super.onStop()
        if (!appExitByUser) {
            InterestStatistics.reportClick("", 60, mPresent.statParams)
        }
    }

    override fun updateItemSelected(view: View?, isSelected: Boolean) {
        // Any selection change cancels the auto-exit for good, because the handler is nulled and
        // never recreated.
        removeHandlerCallback()
        changeBtnStatus()
    }


}
