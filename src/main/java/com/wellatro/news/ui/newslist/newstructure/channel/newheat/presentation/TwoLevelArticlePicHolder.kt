/*
 * Binds a two-level card into a row that shows the card's title and the first entry of its content
 * list as text, source and image, and sends taps to twoLevelActionHelper. Each click listener does
 * nothing until setData has stored bean, and then reuses the duration and the lazily built
 * refreshData held by this holder.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import com.wellatro.news.R
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData

class TwoLevelArticlePicHolder(itemView: View) : TwoLevelExposeReportHolder(itemView) {

    /**
     * The last card given to setData; it stays null until the first bind, and the click listeners
     * act on it.
     */
    private var bean: NewHeatTwoLevelResponse.TwoLevelCard? = null
    /**
     * Duration from setData, forwarded with every click; it stays -1 if no data has been bound.
     */
    private var newsDuration: Int = -1
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvContent: TextView = itemView.findViewById(R.id.tv_content)
    val tvAuthor: TextView = itemView.findViewById(R.id.tv_author)
    val ivContent: YdNetworkImageView = itemView.findViewById(R.id.iv_content)
    val clContent: ConstraintLayout = itemView.findViewById(R.id.cl_article_content)

    /**
     * Built on the first click and reused for every later click on this holder.
     */
    private val refreshData: RefreshData by lazy {
        RefreshData.emptyData("")
    }

    init {
        clContent.setOnClickListener {
            // Only the first content entry is opened, so an empty list makes this tap a no-op; it
            // is cast to TwoLevelItemCard here, while setData reads the same entry as Card.
            if (bean == null || bean!!.contentList.isEmpty()) return@setOnClickListener
            // The position passed on is one less than adapterPosition, e.g. row 3 reports 2.
            twoLevelActionHelper.clickArticleItem(bean!!.contentList[0] as NewHeatTwoLevelResponse.TwoLevelItemCard, adapterPosition - 1,
                    itemView.context, refreshData, newsDuration)
        }
        tvTitle.setOnClickListener {
            if (bean == null) return@setOnClickListener
            twoLevelActionHelper.clickTitle(bean!!, itemView.context, refreshData,
                    adapterPosition - 1, newsDuration)
        }
        tvContent.setOnClickListener {
            if (bean == null || bean!!.contentList.isEmpty()) return@setOnClickListener
            twoLevelActionHelper.clickArticleItem(bean!!.contentList[0] as NewHeatTwoLevelResponse.TwoLevelItemCard, adapterPosition - 1,
                    itemView.context, refreshData, newsDuration)
        }
    }

    fun setData(card: NewHeatTwoLevelResponse.TwoLevelCard, duration: Int) {
        bean = card
        newsDuration = duration
        // With no content entry only the title remains; all three detail views are hidden.
        if (card.contentList.isEmpty()) {
            tvAuthor.visibility = View.GONE
            tvContent.visibility = View.GONE
            ivContent.visibility = View.GONE
        } else {
            if ((card.contentList[0] as Card).title.isNullOrEmpty()) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = (card.contentList[0] as Card).title
            }
            if ((card.contentList[0] as Card).source.isNullOrEmpty()) {
                tvAuthor.visibility = View.GONE
            } else {
                tvAuthor.visibility = View.VISIBLE
                tvAuthor.text = (card.contentList[0] as Card).source
            }
            // The image is hidden only when title, source and image are all empty, so an entry
            // with a title but no image still shows the image view.
            if ((card.contentList[0] as Card).title.isNullOrEmpty()
                    && (card.contentList[0] as Card).source.isNullOrEmpty()
                    && (card.contentList[0] as Card).image.isNullOrEmpty()) {
                ivContent.visibility = View.GONE
            } else {
                ivContent.visibility = View.VISIBLE
                ivContent.withImageUrl((card.contentList[0] as Card).image).build()
            }
        }
        tvTitle.text = card.title
        storageOuterCard(card)
    }
}
