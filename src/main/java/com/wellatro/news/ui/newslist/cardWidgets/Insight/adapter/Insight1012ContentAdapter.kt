/*
 * Shows a list of ContentCard items, using a video row for VideoLiveCard entries and a small-image
 * row for everything else. setData replaces the list and the parent card. getItemViewType picks
 * the row kind, and onCreateViewHolder inflates the matching layout with the shared actionHelper.
 * onBindViewHolder then passes each holder its item, the parent card and its data index.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.R
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.child.Insight1012SmallImageViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.Insight.child.Insight1012VideoViewHolder
import com.wellatro.news.ui.newslist.data.VideoLiveCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper

class Insight1012ContentAdapter(private var actionHelper: InsightViewHelper?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is created on first access. setData only clears and refills it, so the same list
     * object lasts as long as the adapter.
     */
    private val dataList: ArrayList<ContentCard> by lazy {
        ArrayList<ContentCard>()
    }
    private var parentCard: InsightCard? = null

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
    }

    /**
     * Maps an adapter position to a list index by wrapping it with the list size, or returns -1
     * when the list is empty. Since the item count equals the list size here, the result equals
     * the position: position 2 with three items stays 2.
     */
    fun getDataIndex(position: Int): Int {
        var index = -1
        if (dataList.isNotEmpty()) {
            index = position % dataList.size
        }
        return index
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The row kind depends only on the item's class, so a subclass of VideoLiveCard also gets the
     * video row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is VideoLiveCard -> TYPE_VIDEO
            else -> TYPE_IMAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Insight1012VideoViewHolder) {
            holder.bindData(dataList[position], parentCard, getDataIndex(position))
        } else if (holder is Insight1012SmallImageViewHolder) {
            holder.bindData(dataList[position], parentCard, getDataIndex(position))
        }
    }

    /**
     * Any view type other than TYPE_VIDEO falls through to the small-image layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIDEO -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.insight_card_item_1012_2, parent, false)
                Insight1012VideoViewHolder(view, actionHelper)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.insight_card_item_1012_1, parent, false)
                Insight1012SmallImageViewHolder(view, actionHelper)
            }
        }
    }

    /**
     * A null list keeps the current items and requests no refresh, but parentCard is still
     * replaced.
     */
    fun setData(contentList: ArrayList<ContentCard>?, parentCard: InsightCard?) {
        contentList?.let {
            dataList.clear()
            dataList.addAll(it)
            notifyDataSetChanged()
        }
        this.parentCard = parentCard
    }
}
