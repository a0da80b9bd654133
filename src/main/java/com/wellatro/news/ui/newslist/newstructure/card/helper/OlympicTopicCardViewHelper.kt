/*
 * Sends a click log event for a topic card, with the card's id and type as extras, and otherwise
 * keeps the base helper's behaviour.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper

import android.content.Context
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import unnamed.ActionLogger

class OlympicTopicCardViewHelper<Card : com.wellatro.news.data.card.Card?> constructor(adapter: INewsAdapter? = null, context: Context? = null, refreshData: RefreshData? = null)
    : NewsBaseCardViewHelper<Card>(adapter, context, refreshData){
    fun reportLaunchOlympicChannel(card: Card?) {
        // A null card still sends the event, with the doc id and card type left null.
        ActionLogger.LogEventBuilder(17).setItem(ActionLogger.LogItemBuilder().setType(3).setName("全部").build()).setExtra(ActionLogger.LogExtraBuilder()
                .setDocId(card?.id).setCardType(card?.cType).build()).setSource(1).send()
    }

    override fun updateRelatedData(relatedData: ActionHelperRelatedData?) {
        // Only delegates, so the related data is handled exactly as in the base helper.
        super.updateRelatedData(relatedData)
    }

    companion object {

        fun createFrom(): OlympicTopicCardViewHelper<OlympicTopicCard> {
            return OlympicTopicCardViewHelper()
        }
    }
}
