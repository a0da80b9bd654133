/*
 * Routes a tapped card either to the plain document opener or to a template action, depending on
 * whether the card carries an action. The base helper it extends supplies the adapter, context and
 * refresh data; the lazy normal helper handles only the no-action case. After a template action
 * succeeds, the open is reported against the refresh data's unique id.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper

import android.content.Context
import android.text.TextUtils
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import org.json.JSONException
import org.json.JSONObject
import unnamed.Logger2
import unnamed.PageStatManager

class CommonOrTemplateHelper constructor(adapter: INewsAdapter? = null, context: Context? = null, refreshData: RefreshData? = null)
    : NewsBaseCardViewHelper<MajorHotSpotCard>(adapter, context, refreshData){
    /**
     * Built on first use, which only the empty-action branch triggers; it is created with no
     * arguments, so it has no adapter, context or refresh data of its own.
     */
    val normalHelper: NewsBaseCardViewHelper<Card> by lazy {
        NewsBaseCardViewHelper<Card>()
    }

    fun generalAction(context: Context?,card: Card) {
        if (TextUtils.isEmpty(card.action)) {
            normalHelper.openDoc(card)
        } else if (!TextUtils.isEmpty(card.action) && !TextUtils.isEmpty(card.actionParams)) {
            try {
                val actionParams = JSONObject(card.actionParams)
                val helper = TemplateHelper<com.wellatro.news.ui.newslist.data.template.BaseTemplate>()
                // The caller's context reaches the template helper only through this related data,
                // set before the action is processed.
                helper.updateRelatedData(ActionHelperRelatedData(null, context))
                helper.processAction(null,card.action, actionParams)
                // Inside the try, so a malformed params string skips both the action and this
                // report.
                PageStatManager.getInstance().reportOpenCard(refreshData.uniqueId, card)
            } catch (e: JSONException) {
                Logger2.logException(e)
            }

        }
    }

}
