/*
 * Binds an Insight card whose first inner card is shown as a video tile with an image, title,
 * optional duration, collection tag and bottom panel. The views are looked up once at
 * construction, and onBindViewHolder refills them on every bind. Each view's state is set on every
 * bind, so a recycled holder shows nothing left over from its previous card. A tap opens the same
 * inner card that was bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bun.miitmdid.R
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.InsightChannelFooterView
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper

import unnamed.DurationFormatter

class Insight1015VideoViewHolder @JvmOverloads constructor(parent: ViewGroup?, layoutRes: Int = R.layout.card_insight_1015) : NewsBaseViewHolder<InsightCard, InsightViewHelper>(parent, layoutRes, InsightViewHelper()) {
    /**
     * The inner card picked at bind time; onClick reads it later, so it must be set before a
     * click.
     */
    var mCurrentCard: ContentCard? = null
    val imageView: YdNetworkImageView
    val textTitle: ReadStateTitleView
    val textDuration: TextView = itemView.findViewById(R.id.video_duration)
    var bottomPanel: InsightBottomPanel
    var guideView: InsightChannelFooterView?
    var insightCollectionTag: ImageView
    override fun onBindViewHolder(card: InsightCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(card, relatedData)
        if (card == null) {
            return
        }
        // This requires allCard to be non-empty, because index 0 throws on an empty list; only
        // this first inner card is displayed.
        mCurrentCard = card.allCard[0]
        imageView!!.withImageUrl(mCurrentCard?.image).withQuality(90).build()
        textTitle!!.onBindData(mCurrentCard)
        InsightUtils.setTitleWithTag(textTitle!!, mCurrentCard)
        bottomPanel!!.onBind(card, actionHelper)
        // The duration is hidden first so that a recycled holder never keeps a duration from its
        // previous card; it reappears only for a BaseVideoLiveCard whose formatted duration is
        // non-null.
        textDuration!!.visibility = View.GONE
        if (mCurrentCard is BaseVideoLiveCard) {
            val duration: String? = DurationFormatter.formatDuration((mCurrentCard as BaseVideoLiveCard?)!!.videoDuration)
            if (duration != null) {
                textDuration!!.text = duration
                textDuration!!.visibility = View.VISIBLE
            }
        }
        // The tag is shown only when displayType is exactly 1020, and a null inner card hides it.
        insightCollectionTag!!.visibility = if (mCurrentCard != null && mCurrentCard!!.displayType == 1020) View.VISIBLE else View.GONE
        // The guide view may be absent from the layout, in which case this step is skipped.
        guideView?.let {
            it.visibility = if (card.insightChannelLink) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Opens the stored inner card together with the outer card at position 0; nothing happens
        // while actionHelper is null.
        actionHelper?.openNormalDoc(mCurrentCard, card, 0)
    }

    /**
     * This runs after the textDuration initializer above, because Kotlin runs property
     * initializers and init blocks in declaration order; itemView already exists from the
     * superclass constructor.
     */
    init {
        imageView = itemView.findViewById(R.id.image)
        textTitle = itemView.findViewById(R.id.title)
        bottomPanel = findViewById(R.id.bottom_panel)
        guideView = itemView.findViewById(R.id.guide_view)
        insightCollectionTag = itemView.findViewById(R.id.insight_collection_tag)
    }
}
