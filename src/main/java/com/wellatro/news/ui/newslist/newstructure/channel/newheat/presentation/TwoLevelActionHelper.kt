/*
 * Handles taps on the two-level news-heat list. Clicking a title or an article item runs the
 * card's action through TemplateProcessor and then logs an article click, with the AM or PM window
 * of the news choosing the action id. clickTitle also sends a ReportEvent first, and that report
 * goes out even when the card has no action. One process-wide instance is reached through
 * instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.content.Context
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActionLogger
import unnamed.ChannelManager
import unnamed.ChannelState
import unnamed.Logger2
import unnamed.ReportEvent

class TwoLevelActionHelper private constructor() {
    companion object {
        /**
         * Created once on first access; synchronized mode makes concurrent first calls share one
         * instance.
         */
        val instance: TwoLevelActionHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TwoLevelActionHelper()
        }
    }

    /**
     *尝试在编辑频道找那个找找到fromId对应的频道
     */
    private fun getNewHeatChannelId(): String {
        // Same lookup as in NewHeatTwoLevelRepository, returning an empty string when nothing
        // matches.
        val channels = ChannelManager.getInstance().getChannels(
            ChannelState.getInstance().sourceFrom
        ) ?: return ""
        val first = channels.firstOrNull { it.fromId == "e2702359" }
        return first?.id ?: ""
    }

    //标题点击 所有的点击就都是点击
    private fun reportArticleItemClick(
        position: Int,
        twoLevelCard: Card,
        newsDuration: Int
    ) {
        //62 上午 63 下午
        val actionId = if (newsDuration == NewHeatTwoLevelRepository.DURATION_AM) {
            62
        } else {
            63
        }
        // Algorithm metadata is attached only when the card has a non-empty transInfo; otherwise
        // null is passed.
        val algoMeta = if (twoLevelCard.transInfo
                .isNullOrEmpty()
        ) {
            null
        } else ActionLogger.AlgoMetaBuilder()
            .withExtra("jsonstring", twoLevelCard.transInfo)
            .build()

        val onlineEntity = ActionLogger.LogExtraBuilder()
            .withDoc(1, twoLevelCard.docid)
            .withPosition(position, -1, -1)
            .withImpId(twoLevelCard.impId)
            .withCType(twoLevelCard.cType)
            .withPageId(twoLevelCard.pageId)
            .withAlgoMeta(algoMeta)
            .build()
        ActionLogger.create(3)
            .withEntity(onlineEntity)
            .withType(8)
            .withChannelId(getNewHeatChannelId())
            .withActionId(actionId)
            .withSource(18)
            .withGroupFromId(ChannelState.getInstance().groupFromId)
            .withSourceFrom(ChannelState.getInstance().sourceFrom)
            .withFromId("e2702359")
            .withStatus(0)
            .send()
    }

    //点击文章节目普通事件
    fun clickArticleItem(
        card: NewHeatTwoLevelResponse.TwoLevelItemCard,
        position: Int,
        context: Context,
        refreshData: RefreshData,
        newsDuration: Int
    ) {
        // A card without an action is neither processed nor logged.
        if (card.action.isNullOrEmpty()) {
            return
        }
        // A JSONException from actionParams or from the processor chain is logged, and the click
        // is still reported below.
        try {
            val extraJson = JSONObject(card.actionParams)
            TemplateProcessor().actionProcessor(card.action)
                .dataParser(card, extraJson)
                .updateContext(context)
                .updateRefreshData(refreshData)
                .processAction()
        } catch (e: JSONException) {
            Logger2.logError(e)
        }
        reportArticleItemClick(position, card, newsDuration)
    }

    //点击标题点击事件
    fun clickTitle(
        card: NewHeatTwoLevelResponse.TwoLevelCard,
        context: Context,
        refreshData: RefreshData,
        position: Int,
        newsDuration: Int
    ) {
        // The title report's action is chosen by the news window and is sent before the action
        // check, so titles without an action are still counted.
        val event: Int =
            if (newsDuration == NewHeatTwoLevelRepository.DURATION_AM) {
                6060
            } else {
                6061
            }
        ReportEvent.Builder(801)
            .setAction(event)
            .setLabel("hotpot_title")
            .send()
        if (card.action.isNullOrEmpty()) {
            return
        }
        try {
            val extraJson = JSONObject(card.actionParams)
            TemplateProcessor().actionProcessor(card.action)
                .dataParser(card, extraJson)
                .updateContext(context)
                .updateRefreshData(refreshData)
                .processAction()
        } catch (e: JSONException) {
            Logger2.logError(e)
        }
        reportArticleItemClick(position, card, newsDuration)
    }
}
