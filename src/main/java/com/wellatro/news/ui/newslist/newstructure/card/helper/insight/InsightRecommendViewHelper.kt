/*
 * Handles the one-click subscribe action on a recommend card. The ids of the selected buttons are
 * joined into a comma-separated string and stored in InsightChannelSubDataManager. The same string
 * is then sent as a subscription request, the card is removed and the adapter's presenter is asked
 * to refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.insight

import android.view.View

import com.wellatro.news.ui.newslist.Insight.InsightRecommendButtonBean
import com.wellatro.news.ui.newslist.Insight.InsightRecommendCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.service.InsightChannelManager
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager

open class InsightRecommendViewHelper : NewsBaseCardViewHelper<InsightRecommendCard>() {
    private val TAG = "InsightViewHelper"

    //获取选择的主题string
    private fun getSelectString(selectList: ArrayList<InsightRecommendButtonBean>?):String{
        // A null list skips this block and falls through to the final return of an empty string.
        selectList?.apply {
            val builder = StringBuilder()
            forEach {
                builder.append(it.id).append(",")
            }
            // Drops the trailing comma, e.g. ids 3 and 7 give "3,7". An empty list makes the
            // builder empty, so "" is returned.
            return if (builder.isEmpty()) "" else builder.substring(0,builder.length-1)
        }
        return ""
    }

    fun clickSubscribe(mCard: InsightRecommendCard?,itemView :View){
        val selectString = getSelectString(mCard?.selectList)
        // Written before the request, the card removal and clickRefresh, all of which follow in
        // this same call.
        InsightChannelSubDataManager.themeIdsForRefresh = selectString

        // No callbacks are passed to subscribe(), so nothing in this method reacts to the
        // request's result.
        InsightChannelManager.getSubscribe(selectString,1,"one_click_subscription").subscribe()
        deleteItem(itemView,mCard)

        // Skipped when adapter is null.
        adapter?.let { it.presenter.clickRefresh() }
    }

    override fun updateRelatedData(relatedData: ActionHelperRelatedData?) {
        super.updateRelatedData(relatedData)
    }

}
