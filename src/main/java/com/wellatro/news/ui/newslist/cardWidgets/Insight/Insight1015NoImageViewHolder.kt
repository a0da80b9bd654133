/*
 * Binds an insight card as a text-only list item. It shows the first content card's tagged title,
 * the shared bottom panel and an optional channel footer. The content card saved while binding is
 * opened as a normal doc through the helper when the item is clicked.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import android.view.View
import android.view.ViewGroup

import androidx.media.R

import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.InsightChannelFooterView
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper

class Insight1015NoImageViewHolder(parent : ViewGroup?, layout: Int) : NewsBaseViewHolder<InsightCard, InsightViewHelper>(parent, layout, InsightViewHelper()) {

    private var bottomPanel: InsightBottomPanel? = null
    private var title : ReadStateTitleView?= null
    private var imgLine : View?= null
    private var guideView: InsightChannelFooterView? = null

    /**
     * Builds the holder with the no-image layout.
     */
    constructor(parent: ViewGroup?) : this(parent, R.layout.card_1015_insight_no_image)

    init {
        bottomPanel = itemView.findViewById(R.id.bottomPanel)
        title = itemView.findViewById(R.id.title)
        guideView = itemView.findViewById(R.id.guide_view)
    }

    /**
     * Set in onBindViewHolder and read by onClick, so a click before any bind passes null.
     */
    private var mCurrentCard : ContentCard?= null

    override fun onClick(v: View?) {
        actionHelper?.openNormalDoc(mCurrentCard, card, 0)
    }

    override fun onBindViewHolder(data : InsightCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(data, relatedData)
        if(data == null){return}
        mCurrentCard = data.allCard[0]
        // A null first content card leaves the views showing the previous item.
        if(mCurrentCard == null){return}

        title?.onBindData(mCurrentCard)
        // Applied after onBindData, so this tagged title is what ends up shown.
        InsightUtils.setTitleWithTag(title, mCurrentCard)
        bottomPanel?.onBind(data, actionHelper)

        guideView?.visibility = if (data.insightChannelLink) View.VISIBLE else View.GONE
    }
}
