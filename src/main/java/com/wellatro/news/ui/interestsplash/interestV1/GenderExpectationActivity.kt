/*
 * Lets the user choose a gender in a header view and interests in a content view, and enables the
 * confirm button once either has been chosen. Gender picks reach the activity through a listener
 * that stores the value locally and in the presenter. Interest changes come back through a
 * callback passed to the content view. A runnable posted for 30000 ms leaves the page only if no
 * gender and no interest is selected when it runs. Skip, confirm and the timer all exit through
 * one method that saves the selection, reports the exit and removes pending callbacks.
 * appExitByUser keeps onStop from sending its empty-action report after a click exit.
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
import com.wellatro.news.ui.interestsplash.BaseInterestActivity
import com.wellatro.news.ui.interestsplash.interestV1.presenter.GenderExpectationPresenter
import com.wellatro.news.ui.interestsplash.view.GenderExpectationContentView
import com.wellatro.news.ui.interestsplash.view.GenderExpectationSmallHeadView
import unnamed.GenderSelectionListener
import unnamed.InterestStatistics
import unnamed.StatusBarUtil

class GenderExpectationActivity : BaseInterestActivity(), View.OnClickListener {

    private lateinit var tvEnsure: TextView

    private lateinit var contentLayout: GenderExpectationContentView

    private lateinit var mPresenter: GenderExpectationPresenter

    private lateinit var close: TextView

    private lateinit var smallTempHeader: GenderExpectationSmallHeadView

    private var isNextStep = false

    /**
     * Zero means no gender has been chosen; only the header listener changes it.
     */
    private var selectedGender = 0

    private val autoEnterTime: Long = 30000

    private var mHandler: Handler? = null

    private var appExitByUser = false

    // Leaves the page automatically if neither a gender nor an interest was chosen
    private val enterNavRunnable = Runnable {
        // An interest pick does not cancel this runnable, but this check does. For example, with
        // gender 0 and two interests selected, the runnable runs and does nothing.
        if (contentLayout.selectedSize == 0 && selectedGender == 0) {
            enterNavbar()

        }
    }


    companion object {

        const val MAX_COUNT = 9

        /**
         * 打开性别期望页面性别期望页面
         */
        @JvmStatic
        fun launch(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, GenderExpectationActivity::class.java))
            if (context is Activity) {
                if (!context.isFinishing) {
                    context.overridePendingTransition(0, 2130771999)
                }
            }
        }
    }


    override fun pageName(): String = "GenderExpectationActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131559415)
        // Widgets must exist first, because configTranslucentBar reads close and initPresenter
        // hands the presenter to contentLayout.
        initWidgets()
        configTranslucentBar()
        initPresenter()
        InterestStatistics.reportPageEnter(59)

        isNextStep = false

        mHandler = Handler()
        mHandler?.postDelayed(enterNavRunnable, autoEnterTime)

        // Runs after initPresenter because it reads mPresenter.interests.
        initListener()
    }


    private fun initWidgets() {
        // R.id.ivClose
        close = findViewById(2131363957)
        // R.id.tv_ensure_selected
        tvEnsure = findViewById(2131366006)
        close.setOnClickListener(this)
        tvEnsure.setOnClickListener(this)
        // R.id.content_layout
        contentLayout = findViewById(2131362885)
        // R.id.mall_header_temp
        smallTempHeader = findViewById(2131364349)
        // A gender pick cancels the auto-exit for good, because removeCallbacks nulls the handler.
        smallTempHeader.setGenderSelected(object : GenderSelectionListener {
            override fun onGenderSelected(gender: Int) {
                removeCallbacks()
                selectedGender = gender
                mPresenter.setGender(gender)
                updateTvEnsureStatus()
            }
        })
    }

    private fun configTranslucentBar() {
        if (StatusBarUtil.isSupported()) {
            val layoutParams = close.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin += StatusBarUtil.getStatusBarHeight()
            close.layoutParams = layoutParams
        }

    }

    private fun initPresenter() {
        mPresenter = GenderExpectationPresenter(this)
        mPresenter.loadCommonInterests()
        contentLayout.setPresenter(mPresenter)
        // Clears the presenter's gender before loading, so it starts unset like selectedGender =
        // 0.
        mPresenter.clearGender()
        mPresenter.loadData()
    }

    private fun initListener() {
        // The callback refreshes the confirm button each time the content view reports a change in
        // interest selection.
        contentLayout.upDataViewInfo(mPresenter.interests) {
            updateTvEnsureStatus()
        }
    }

    private fun updateTvEnsureStatus() {
        // Both conditions must hold to disable the button. For example, gender 0 with one interest
        // selected enables it at full opacity.
        if (selectedGender == 0 && contentLayout.selectedSize == 0) {
            tvEnsure.alpha = 0.3f
            tvEnsure.isEnabled = false
        } else {
            tvEnsure.alpha = 1.0f
            tvEnsure.isEnabled = true
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            // R.id.ivClose
            2131363957 -> {
                appExitByUser = true
                InterestStatistics.reportClick("skip", 59, mPresenter.getContentJson())
                enterNavbar()
            }

            // R.id.tv_ensure_selected
            2131366006 -> {
                appExitByUser = true
                // Statistics are sent before refreshData and the save, while the presenter still
                // holds the state from before the refresh; the skip branch never calls
                // refreshData.
                InterestStatistics.reportClick("next", 59, mPresenter.getContentJson())
                mPresenter.refreshData()
                enterNavbar()
            }
            else -> {
            }
        }
    }


    private fun removeCallbacks() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    private fun enterNavbar() {
        mPresenter.saveSelection()

        InterestStatistics.reportPageExit(this)
        // Nulls the handler so the runnable cannot fire after the exit.
        removeCallbacks()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Here the presenter is released before pending callbacks are removed.
        mPresenter.release()
        removeCallbacks()
    }

    override fun onStop() {
        super.onStop()
        // appExitByUser is false unless a skip or confirm click came first, so only other stops
        // send this empty-action report.
        if (!appExitByUser) {
            InterestStatistics.reportClick("", 59, mPresenter.getContentJson())
        }
    }
}
