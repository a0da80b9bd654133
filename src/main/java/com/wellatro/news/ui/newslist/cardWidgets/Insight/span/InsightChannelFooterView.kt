/*
 * A feed footer view that inflates its layout into itself. When tapped, it opens the hard-coded
 * insight channel in NavibarHomeActivity and reports a click event tagged with ACTION_ID.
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

class InsightChannelFooterView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyle: Int = 0) : YdFrameLayout(context, attrs, defStyle), View.OnClickListener {
    init {
        // With a non-null root, View.inflate attaches the layout and returns that root, so parent
        // is this view and the listener covers the whole footer.
        val parent = View.inflate(context, R.layout.insight_chanel_footer_view, this)
        parent.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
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
