/*
 * Handles a tap on one entry of a hot ranking module. An entry with an action runs it through a
 * chained template processor; otherwise an entry with a doc id opens the ranking page in a web
 * view, with the tapped position in the URL. If neither is present nothing opens, but the open is
 * still reported.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper

import android.content.Context
import android.text.TextUtils
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.HotNewReBangCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import org.json.JSONException
import org.json.JSONObject
import unnamed.ChannelState
import unnamed.Logger2
import unnamed.PageStatManager

class HotNewReBangCardViewHelper<Card : HotNewReBangCard?> constructor(adapter: INewsAdapter? = null, context: Context? = null, refreshData: RefreshData? = null)
    : NewsBaseCardViewHelper<Card>(adapter, context, refreshData){

    /**
     * The parameter is a single module entry, not the whole card, and it is what gets reported and
     * passed to the web view.
     */
    fun openItem(card: HotNewReBangCard.HotNewModule, adapterPosition: Int) {
        if (!TextUtils.isEmpty(card.action)) {
            try {
                // A malformed params string throws here and is logged, so no action runs.
                val actionParams = JSONObject(card.actionParams)
                // Each call returns the processor, and context and refresh data are attached
                // before processAction runs the action.
                TemplateProcessor().actionProcessor(card.action).dataParser(card, actionParams)
                        .updateContext(context).updateRefreshData(refreshData).processAction()
            } catch (e: JSONException) {
                Logger2.logException(e)
            }

        } else if (!TextUtils.isEmpty(card.docid)) {
            // Test server when enabled, production server otherwise
            val host = if (ChannelState.getInstance().isUsingTestServer()) "http://clay.newsapp.example:7066" else "https://atlas.newsapp.example"
            // Example: doc id abc at position 3 gives the chosen host followed by
            // /app/hot-ranking?docid=abc&number=3&action_src=4.
            val url = StringBuilder()
                    .append(host)
                    .append("/app/hot-ranking?docid=")
                    .append(card.docid)
                    .append("&number=")
                    .append(adapterPosition)
                    .append("&action_src=4")
                    .toString()
            HipuWebViewActivity.launch(HipuWebViewActivity.Builder(context).card(card)
                    .actionSource(4)
                    .toolbarType("image").url(url).title(""))

        }

        // Runs on every path, including a failed parse or an entry with neither action nor doc id.
        PageStatManager.getInstance().reportOpenCardFrom(refreshData.uniqueId, card, 55)
    }

    companion object {

        fun createFrom(): HotNewReBangCardViewHelper<HotNewReBangCard> {
            return HotNewReBangCardViewHelper()
        }
    }
}
