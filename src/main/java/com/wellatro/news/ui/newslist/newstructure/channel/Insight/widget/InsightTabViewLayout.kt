/*
 * Builds one InsightTabView per InsightPageData and keeps one selected. A click passes the view's
 * tag to switchPosition, which selects the matching child, deselects the rest, reports the click
 * and notifies the listener. initView must run first, since tabs is lateinit and is read during
 * reporting.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightPageData
import com.wellatro.nightmode.widget.YdLinearLayout
import unnamed.ReportEvent

class InsightTabViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : YdLinearLayout(context, attrs, defStyle) {
    private var listener: TabChooseListener? = null
    lateinit var tabs: List<InsightPageData>


    private fun clickTabOfflineReportAndSavePosition(view: InsightTabView?) {
        if (view != null && view.tag is Int) {
            val tabs = tabs
            // Guards against a tag past the end of tabs.
            if (tabs.size > view.tag as Int) {
                val id = tabs[view.tag as Int].id
                // Only the two known pages map to an action id; any other id gives an empty
                // string, which offlineBaseReport drops.
                offlineBaseReport(when (id) {
                    InsightPageData.MY_INSIGHT.id -> "insight_pin"
                    InsightPageData.RECOMMEND_INSIGHT.id -> "insight_reco"
                    else -> ""
                })
            }
        }
    }


    private fun offlineBaseReport(actionId: String?) {
        if (TextUtils.isEmpty(actionId)) {
            return
        }
        ReportEvent.Builder(801)
                .setElementId(6090)
                .setPageId("e2959951")
                .setActionId(actionId)
                .report()
    }


    /**
     * Views are appended without removing existing children, so a child's index equals its tag
     * only when the layout starts empty.
     */
    fun initView(tabs: List<InsightPageData>, listener: TabChooseListener? = null) {
        this.tabs = tabs
        val count = tabs.size
        for (index in 0 until count) {
            val view = InsightTabView(context)
            view.textView.text = tabs[index].title
            view.tag = index
            addView(view)
            view.setOnClickListener { v -> switchPosition(v.tag as Int) }
        }
        this.listener = listener
    }

    /**
     * Restyles each tab with its stored state so it picks up the new brightness.
     */
    fun onNightModeChanged() {
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val view = getChildAt(i)
                if (view is InsightTabView) {
                    view.changeTabClick()
                }
            }
        }
    }

    /**
     * Compares choosePosition with the child index; an out-of-range value deselects every tab and
     * notifies nobody.
     */
    fun switchPosition(choosePosition: Int) {
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val view = getChildAt(i)
                if (view is InsightTabView) {
                    if (i == choosePosition) {
                        view.changeTabClick(true)
                        // Selecting the already selected tab reports and notifies again.
                        clickTabOfflineReportAndSavePosition(view)
                        listener?.onTabChoose(i)
                    } else {
                        view.changeTabClick(false)
                    }
                }
            }
        }
    }

    interface TabChooseListener {
        fun onTabChoose(choosePosition: Int)
    }
}
