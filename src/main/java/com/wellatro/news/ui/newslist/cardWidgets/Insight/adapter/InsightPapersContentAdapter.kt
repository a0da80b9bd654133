/*
 * Shows InsightCard entries as a carousel whose row layout depends on each card's displayType
 * (1016 or 1017) and on whether the list holds one card or several. With one card it shows a
 * single big row. With more, it reports Int.MAX_VALUE items and wraps every position back into the
 * list through getDataIndex. getItemViewType and onBindViewHolder both resolve positions this way,
 * and setData replaces the cards and the parent card used during binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.adapter

import android.view.LayoutInflater
import com.wellatro.news.R
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.Insight.InsightPapersCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.child.Insight1016ItemViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.Insight.child.Insight1016SmallItemViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.Insight.child.Insight1017SmallItemViewHolder
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import unnamed.FallbackViewHolder

class InsightPapersContentAdapter(private var actionHelper: InsightViewHelper?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the real cards. Adapter positions can far exceed its size, so they must go through
     * getDataIndex before indexing.
     */
    private val dataList: ArrayList<InsightCard> by lazy {
        ArrayList<InsightCard>()
    }
    private var parentCard: InsightPapersCard? = null

    companion object {
        private const val TYPE_1016_BIG = 0
        private const val TYPE_1016_SMALL = 1
        private const val TYPE_1017_BIG = 2
        private const val TYPE_1017_SMALL = 3
    }

    /**
     * For the looping list, this keeps every index in range: with three cards, position 7 maps to
     * 7 % 3 = 1. Returns -1 when the list is empty.
     */
    fun getDataIndex(position: Int): Int {
        var index = -1
        if (dataList.isNotEmpty()) {
            index = position % dataList.size
        }
        return index
    }


    // With more than one item the list loops endlessly; positions wrap via getDataIndex
    override fun getItemCount(): Int {
        return if (dataList.size == 1 || dataList.size == 0) dataList.size else Int.MAX_VALUE
    }

    /**
     * An empty list, or a displayType other than 1016 or 1017, yields -1, which onCreateViewHolder
     * turns into a FallbackViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataList.isEmpty()) return -1
        val size = dataList.size
        // getDataIndex is always below size for a non-empty list, so this test rejects no
        // position.
        if (getDataIndex(position) < size) {
            return when ((dataList[getDataIndex(position)] as InsightCard).displayType) {
                // The big layout is used only when the list holds exactly one card, which is also
                // the only case where the list does not loop.
                1016 -> if (size == 1) TYPE_1016_BIG else TYPE_1016_SMALL
                1017 -> if (size == 1) TYPE_1017_BIG else TYPE_1017_SMALL
                else -> -1
            }
        }
        return -1
    }

    /**
     * Only Insight1016ItemViewHolder instances are bound here, and both big view types create that
     * holder. The itemCount argument is 1 for a single card and Int.MAX_VALUE for several.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Insight1016ItemViewHolder) {
            holder.bindData(dataList[getDataIndex(position)], parentCard, getDataIndex(position), itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_1016_BIG -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.insight_card_item_1016_1, parent, false)
                Insight1016ItemViewHolder(view, actionHelper)
            }
            TYPE_1016_SMALL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.insight_card_item_1016_2, parent, false)
                Insight1016SmallItemViewHolder(view, actionHelper)
            }
            TYPE_1017_BIG -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.insight_card_item_1017_1, parent, false)
                // The 1017 big layout reuses the 1016 holder class, so the same branch in
                // onBindViewHolder binds it.
                Insight1016ItemViewHolder(view, actionHelper)
            }
            TYPE_1017_SMALL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.insight_card_item_1017_2, parent, false)
                Insight1017SmallItemViewHolder(view, actionHelper)
            }
            else -> FallbackViewHolder(parent)
        }
    }

    /**
     * A null list keeps the current cards without a refresh, but parentCard is replaced either
     * way. notifyDataSetChanged makes the RecyclerView query getItemCount again, so the switch
     * between one big row and the looping list follows the new size.
     */
    fun setData(contentList: ArrayList<InsightCard>?, parentCard: InsightPapersCard?) {
        contentList?.let {
            dataList.clear()
            dataList.addAll(contentList)
            notifyDataSetChanged()
        }
        this.parentCard = parentCard
    }
}
