/*
 * Reports exposure to CardExposureReporter under one page name, with one call per item and another
 * for the whole card. Both calls build a log extra from the document ids, impression, page, type
 * and style fields. They differ in the expose key (itemKey or cardKey), in where the doc id comes
 * from, and in the position's second value: the item index, or -1 for the card. In both calls the
 * algo meta comes from the card's transInfo.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse.TwoLevelCard
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse.TwoLevelItemCard

import unnamed.ActionLogger
import unnamed.CardExposureReporter
import unnamed.ExposeKeyBuilder

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta

open class TwoLevelExposeReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun storage(card: TwoLevelCard, itemsBean: TwoLevelItemCard, index: Int) {
        val exposeId = ExposeKeyBuilder.itemKey(card, itemsBean);
        var algoMeta: OnlineAlgoMeta? = null
        // A null or empty transInfo leaves the algo meta null.
        if (!card.transInfo.isNullOrEmpty()) {
            algoMeta = ActionLogger.AlgoMetaBuilder().put("jsonstring", card.transInfo).build()
        }

        // The row position is adapterPosition - 1, followed by the item's index within the card.
        val logExtra = ActionLogger.LogExtraBuilder()
                .setDocId(1, itemsBean.docid)
                .setPosition(this.adapterPosition - 1, index, -1)
                .setImpId(itemsBean.impId).setPageId(itemsBean.pageId)
                .setCType(itemsBean.cType).setCardCss(itemsBean.cardCss)
                .setAlgoMeta(algoMeta).build()

        CardExposureReporter.getInstance().report("NewHeatTwoLevelFragment", exposeId, logExtra);
    }

    fun storageOuterCard(card: TwoLevelCard) {
        val exposeId = ExposeKeyBuilder.cardKey(card)
        var algoMeta: OnlineAlgoMeta? = null
        if (!card.transInfo.isNullOrEmpty()) {
            algoMeta = ActionLogger.AlgoMetaBuilder().put("jsonstring", card.transInfo).build()
        }

        // The card uses its own fields, and -1 in place of an item index.
        val logExtra = ActionLogger.LogExtraBuilder()
                .setDocId(1, card.docid)
                .setPosition(this.adapterPosition - 1, -1, -1)
                .setImpId(card.impId).setPageId(card.pageId)
                .setCType(card.cType).setCardCss(card.cardCss)
                .setAlgoMeta(algoMeta).build()

        CardExposureReporter.getInstance().report("NewHeatTwoLevelFragment", exposeId, logExtra);
    }
}
