/*
 * Shows a list of ContentCard items in three row kinds: video for VideoLiveCard, three-image for a
 * News whose displayType is 3, and single image for everything else. setData fills the list and
 * sets the parent card. getItemViewType picks the kind in that priority order, and
 * onCreateViewHolder inflates the matching layout with the shared actionHelper. onBindViewHolder
 * hands each holder its item, the parent card and the wrapped index.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.R
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.data.card.News
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.child.Insight1014SmallImageViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.Insight.child.Insight1014ThreeImageViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.Insight.child.Insight1014VideoHolder
import com.wellatro.news.ui.newslist.data.VideoLiveCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper

class Insight1014ContentAdapter(private var actionHelper: InsightViewHelper?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first access and only cleared and refilled afterwards, so the adapter always
     * indexes into this one list.
     */
    private val dataList: ArrayList<ContentCard> by lazy {
        ArrayList<ContentCard>()
    }
    private var parentCard: InsightCard? = null

    companion object {
        private const val TYPE_ONE_IMAGE = 0
        private const val TYPE_THREE_IMAGE = 1
        private const val TYPE_VIDEO = 2
    }

    /**
     * Wraps the position by the list size and returns -1 for an empty list. Because the item count
     * is the list size, the result equals the position: position 4 of five items gives 4.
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
     * The VideoLiveCard check runs first, so an item that is both a VideoLiveCard and a News gets
     * the video row. A News with any displayType other than 3 gets the single-image row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] is VideoLiveCard) {
            TYPE_VIDEO
        } else if (dataList[position] is News && (dataList[position] as News).displayType == 3) {
            TYPE_THREE_IMAGE
        } else {
            TYPE_ONE_IMAGE
        }
    }

    /**
     * Holders are matched by class, and every branch passes the same three values. A new row kind
     * therefore needs its own branch here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Insight1014VideoHolder) {
            holder.bindData(dataList[position], parentCard, getDataIndex(position))
        } else if (holder is Insight1014ThreeImageViewHolder) {
            holder.bindData(dataList[position], parentCard, getDataIndex(position))
        } else if (holder is Insight1014SmallImageViewHolder) {
            holder.bindData(dataList[position], parentCard, getDataIndex(position))
        }
    }

    /**
     * Unknown view types fall back to the single-image layout, matching the default in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_THREE_IMAGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.insight_card_item_1014_2, parent, false)
                Insight1014ThreeImageViewHolder(view, actionHelper)
            }
            TYPE_VIDEO -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.insight_card_item_1014_3, parent, false)
                Insight1014VideoHolder(view, actionHelper)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.insight_card_item_1014_1, parent, false)
                Insight1014SmallImageViewHolder(view, actionHelper)
            }
        }
    }

    /**
     * With a null list the items stay and no refresh is requested, but parentCard is still
     * overwritten.
     */
    fun setData(contentList: ArrayList<ContentCard>?, parentCard: InsightCard?) {
        contentList?.let {
            dataList.clear()
            dataList.addAll(contentList)
            notifyDataSetChanged()
        }
        this.parentCard = parentCard
    }
}
