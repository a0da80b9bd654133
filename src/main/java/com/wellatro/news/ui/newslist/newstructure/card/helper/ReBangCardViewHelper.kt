/*
 * Handles a tap on a ranking card. It either runs the card's action through a chained template
 * processor or, when there is no action but a doc id, opens the ranking page in a web view at the
 * tapped position. Then, whatever branch ran, it saves the tapped position and reports the open
 * twice: once as a plain open and once as an online open.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper

import android.content.Context
import android.text.TextUtils
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.ReBangCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppSettings
import unnamed.ChannelState
import unnamed.Logger2

class ReBangCardViewHelper<Card : ReBangCard?> constructor(adapter: INewsAdapter? = null, context: Context? = null, refreshData: RefreshData? = null)
    : NewsBaseCardViewHelper<Card>(adapter, context, refreshData){
    fun openItem(card: Card?, adapterPosition: Int) {
        // A null card returns before the position is saved or anything is reported.
        if (card == null) {
            return
        }
        if (!TextUtils.isEmpty(card.action)) {
            try {
                // A malformed params string throws here and is logged; the position save and
                // reports below still run.
                val actionParams = JSONObject(card.actionParams)
                TemplateProcessor().actionProcessor(card.action).dataParser(card, actionParams).updateContext(context).updateRefreshData(refreshData).processAction()
            } catch (e: JSONException) {
                Logger2.logException(e)
            }

        } else if (!TextUtils.isEmpty(card.docid)) {
            // Test server when enabled, production server otherwise
            val host = if (ChannelState.getInstance().isUsingTestServer()) "http://clay.newsapp.example:7066" else "https://atlas.newsapp.example"
            // Example: doc id abc at position 7 gives the chosen host followed by
            // /app/hot-ranking?docid=abc&number=7.
            val url = StringBuilder()
                    .append(host)
                    .append("/app/hot-ranking?docid=")
                    .append(card.docid)
                    .append("&number=")
                    .append(adapterPosition)
                    .toString()
            HipuWebViewActivity.launch(HipuWebViewActivity.Builder(context).card(card)
                    .toolbarType("image").url(url).title(""))

        }
        // Saved even when neither branch opened anything.
        AppSettings.getInstance().saveLastClickedPosition(adapterPosition)
        reportOpenDoc(card)
        reportOnlineOpenDoc(card, 55)
    }

    companion object {

        fun createFrom(): ReBangCardViewHelper<ReBangCard> {
            return ReBangCardViewHelper()
        }
    }
}
