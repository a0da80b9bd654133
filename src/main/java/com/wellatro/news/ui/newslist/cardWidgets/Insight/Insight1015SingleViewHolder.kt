/*
 * Binds an insight card as a list item with one image. It shows the first content card's image,
 * sized to a third of the screen width, then its tagged title, the shared bottom panel and an
 * optional channel footer. The stored content card is opened as a normal doc through the helper
 * when the item is clicked.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import android.view.View
import android.view.ViewGroup

import androidx.media.R

import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.InsightChannelFooterView
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper

class Insight1015SingleViewHolder(parent : ViewGroup?, layout: Int) : NewsBaseViewHolder<InsightCard, InsightViewHelper>(parent, layout, InsightViewHelper()), View.OnClickListener {

    private var bottomPanel: InsightBottomPanel? = null
    private var title : ReadStateTitleView?= null
    private var image : YdNetworkImageView?= null
    private var guideView: InsightChannelFooterView? = null

    /**
     * Builds the holder with the single-image layout.
     */
    constructor(parent: ViewGroup?) : this(parent, R.layout.card_1015_insight_single_image)

    init {
        bottomPanel = itemView.findViewById(R.id.bottomPanel)
        title = itemView.findViewById(R.id.title)
        // This id comes from a different R class than the other views in this holder.
        image = itemView.findViewById(com.bun.miitmdid.R.id.image)
        guideView = itemView.findViewById(R.id.guide_view)
    }

    private var mCurrentCard : ContentCard?= null

    override fun onClick(v: View?) {
        actionHelper?.openNormalDoc(mCurrentCard, card, 0)
    }

    override fun onBindViewHolder(data : InsightCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(data, relatedData)
        if(data == null){return}

        // Unlike the other binders, this one has no null check after taking the first content
        // card. The nullable value goes straight to the image, title and tag calls below.
        mCurrentCard = data.allCard[0]

        // The width is set before the image request is built.
        ViewHolderImageUtil.setImageViewWidthToOneThirdScreenWidth(image, image?.layoutParams)
        image?.withImageUrl(mCurrentCard?.image)?.withQuality(90)?.build()

        title?.onBindData(mCurrentCard)
        InsightUtils.setTitleWithTag(title, mCurrentCard)

        bottomPanel?.onBind(data, actionHelper)

        // The footer is visible only when insightChannelLink is true, and gone otherwise.
        guideView?.visibility = if (data.insightChannelLink) View.VISIBLE else View.GONE
    }
}
