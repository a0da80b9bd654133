/*
 * Opens the two daily entry points: a theme's subject screen, and a web square page whose address
 * depends on the server setting and the current theme.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper

import android.content.Context
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailySubjectActivity
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import unnamed.ChannelState
import unnamed.ThemeManager

class DailyCardViewHelper<Card : ContentCard?> constructor(adapter: INewsAdapter? = null, context: Context? = null, refreshData: RefreshData? = null)
    : NewsBaseCardViewHelper<Card>(adapter, context, refreshData){
    fun profile(dailyThemeInfo: DailyThemeInfoBean) {
        DailySubjectActivity.launch(context, dailyThemeInfo)
    }

    fun subscribeSquare() {
        // Passed as a query flag so the web page can match the app theme: night mode gives
        // night=1, otherwise night=0.
        val night = if (ThemeManager.getInstance().isNightMode()) 1 else 0
        // Test server when enabled, production server otherwise
        val host = if (ChannelState.getInstance().isUsingTestServer()) "http://clay.newsapp.example:7066" else "https://atlas.newsapp.example"
        // Example: night mode on the production server gives the production host followed by
        // /app/daily-square?night=1.
        val url = "$host/app/daily-square?night=$night"
        HipuWebViewActivity.launch(HipuWebViewActivity.Builder(context).url(url)
                .toolbarType("top").title("").build())
    }

    companion object {

        fun createFrom(): DailyCardViewHelper<ContentCard> {
            // Uses every constructor default, so the helper starts without an adapter, context or
            // refresh data.
            return DailyCardViewHelper()
        }
    }
}
