/*
 * A feed header view that inflates its layout into itself. A tap anywhere on it opens the
 * hard-coded insight channel and reports the same click event as the footer view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.span

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.hipu.wellatro.R
import com.wellatro.news.ui.navibar.NavibarHomeActivity
import com.wellatro.nightmode.widget.YdFrameLayout
import unnamed.ReportEvent

class InsightChannelHeaderView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyle: Int = 0) : YdFrameLayout(context, attrs, defStyle), View.OnClickListener {
    init {
        View.inflate(context, R.layout.insight_chanel_header_view, this)
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Navigation needs an Activity, so when the view was built with another kind of Context a
        // tap does nothing and no event is reported.
        if (context is Activity){
            NavibarHomeActivity.launchToChannel(context as Activity, "e2959951", false)
            ReportEvent.Builder(2502)
                    .setSource(17)
                    .setType(6645)
                    .setActionId(ACTION_ID)
                    .report()
        }
    }

    companion object {
        const val ACTION_ID = "enter_insight_channel"
    }
}
