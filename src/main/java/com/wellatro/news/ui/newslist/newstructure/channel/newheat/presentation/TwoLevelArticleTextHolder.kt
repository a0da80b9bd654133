/*
 * Binds a two-level card into a text-only row with the card's title and the first content entry's
 * title and source, and sends taps to twoLevelActionHelper. The click listeners do nothing until
 * setData has stored bean, and they reuse the duration and the lazily built refreshData from this
 * holder.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import com.wellatro.news.R
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData

class TwoLevelArticleTextHolder(itemView: View)
    : TwoLevelExposeReportHolder(itemView) {

    private var bean: NewHeatTwoLevelResponse.TwoLevelCard? = null
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val tvContent: TextView = itemView.findViewById(R.id.tv_content)
    val tvAuthor: TextView = itemView.findViewById(R.id.tv_author)
    val clContent: ConstraintLayout = itemView.findViewById(R.id.cl_article_content)
    /**
     * Stays -1 until setData supplies the duration that each click forwards.
     */
    private var newsDuration = -1

    private val refreshData: RefreshData by lazy {
        RefreshData.emptyData("")
    }

    init {
        clContent.setOnClickListener {
            // Checks for an unbound holder and for an empty content list before entry 0 is read,
            // and that entry is cast to TwoLevelItemCard for the helper.
            if (bean == null || bean?.contentList.isNullOrEmpty()) return@setOnClickListener
            twoLevelActionHelper.clickArticleItem(bean!!.contentList[0] as NewHeatTwoLevelResponse.TwoLevelItemCard, adapterPosition - 1,
                    itemView.context, refreshData, newsDuration)
        }
        tvTitle.setOnClickListener {
            if (bean == null) return@setOnClickListener
            // Title taps pass the whole card, so they work even when its content list is empty;
            // the position is again adapterPosition minus one.
            twoLevelActionHelper.clickTitle(bean!!, itemView.context, refreshData,
                    adapterPosition - 1, newsDuration)
        }
        tvContent.setOnClickListener {
            if (bean == null || bean?.contentList.isNullOrEmpty()) return@setOnClickListener
            twoLevelActionHelper.clickArticleItem(bean!!.contentList[0] as NewHeatTwoLevelResponse.TwoLevelItemCard, adapterPosition - 1,
                    itemView.context, refreshData, newsDuration)
        }
    }

    fun setData(card: NewHeatTwoLevelResponse.TwoLevelCard, duration: Int) {
        bean = card
        newsDuration = duration
        // Visibility of both detail views is set on every path, so a recycled holder never keeps
        // views left visible by an earlier card.
        if (card.contentList.isEmpty()) {
            tvAuthor.visibility = View.GONE
            tvContent.visibility = View.GONE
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
        }
        tvTitle.text = card.title
        storageOuterCard(card)
    }
}
