/*
 * Binds an insight card as a list item that shows three images. Only the card's first content card
 * is shown: its tagged title, the shared bottom panel, an optional channel footer and a row of
 * cover images. Binding stores that content card in mCurrentCard. Both updateImages and onClick
 * read it, and onClick opens it as a normal doc through the helper at position 0.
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

class Insight1015MultiViewHolder(parent : ViewGroup?, layout: Int) : NewsBaseViewHolder<InsightCard, InsightViewHelper>(parent, layout, InsightViewHelper()) {

    private var bottomPanel: InsightBottomPanel? = null
    private var title : ReadStateTitleView?= null
    private var img1 : YdNetworkImageView?= null
    private var img2 : YdNetworkImageView?= null
    private var img3 : YdNetworkImageView?= null
    private var imgLine : View?= null
    private var guideView: InsightChannelFooterView? = null

    /**
     * Builds the holder with the multi-image layout.
     */
    constructor(parent: ViewGroup?) : this(parent, R.layout.card_1015_insight_multi_image)

    init {
        bottomPanel = itemView.findViewById(R.id.bottomPanel)
        title = itemView.findViewById(R.id.title)
        img1 = itemView.findViewById(R.id.img1)
        img2 = itemView.findViewById(R.id.img2)
        img3 = itemView.findViewById(R.id.img3)
        imgLine = itemView.findViewById(R.id.imgLine)
        guideView = itemView.findViewById(R.id.guide_view)
    }

    /**
     * Null until the first successful bind, so a click before that passes null to openNormalDoc.
     */
    private var mCurrentCard : ContentCard?= null

    override fun onClick(v: View?) {
        actionHelper?.openNormalDoc(mCurrentCard, card, 0)
    }

    fun updateImages(){
        // The image row needs at least three cover images. With 2 it is hidden and the image views
        // keep whatever they last showed. With 5, only the first three are loaded.
        if(mCurrentCard?.coverImages != null && mCurrentCard?.coverImages?.size!! >= 3){
            imgLine?.visibility = View.VISIBLE

            ViewHolderImageUtil.setImageUrl(img1, mCurrentCard, mCurrentCard?.coverImages?.get(0), 3)
            ViewHolderImageUtil.setImageUrl(img2, mCurrentCard, mCurrentCard?.coverImages?.get(1), 3)
            ViewHolderImageUtil.setImageUrl(img3, mCurrentCard, mCurrentCard?.coverImages?.get(2), 3)
        } else {
            imgLine?.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(data : InsightCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(data, relatedData)
        if(data == null){return}
        mCurrentCard = data.allCard[0]
        // A null first content card stops binding here, so the title, panel, footer and images
        // keep the previous item's values.
        if(mCurrentCard == null){return}

        title?.onBindData(mCurrentCard)
        // Runs after onBindData, so the tagged title set here is the final text.
        InsightUtils.setTitleWithTag(title, mCurrentCard)
        bottomPanel?.onBind(data, actionHelper)

        // The footer is shown only when the insight card has insightChannelLink set.
        guideView?.visibility = if (data.insightChannelLink) View.VISIBLE else View.GONE

        updateImages()
    }
}
