/*
 * Lists a mix of news and live-video cards inside an Olympic topic block. updateData replaces the
 * whole list and rebinds everything. View types split items into News (type 1) and all others
 * (type 22), which choose both the holder class and the bind path. Both holder kinds get the same
 * related data, padding update and feedback setting.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.News
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithSmallImageViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.VideoLiveCard

class OlympicTopicAdapter(val mRelatedData: ActionHelperRelatedData?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val newsList: ArrayList<Card> = ArrayList()

    fun getItem(position: Int): Card {
        return newsList[position]
    }

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any non-News item maps to 22, so onCreateViewHolder builds a video holder for it.
        return if (getItem(position) is News) 1 else 22
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsSmallImageViewHolder) {
            val item: News = getItem(position) as News
            holder.onBindViewHolder(item, mRelatedData)
            holder.updateComplexListCardPadding()
            holder.newsShowFeedBackForbidden(true)
        } else {
            // The cast requires every non-News card to be a VideoLiveCard; any other Card type
            // throws here.
            val item: VideoLiveCard = getItem(position) as VideoLiveCard
            (holder as VideoLiveWithSmallImageViewHolder).onBindViewHolder(item, mRelatedData)
            holder.updateComplexListCardPadding()
            holder.newsShowFeedBackForbidden(true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            NewsSmallImageViewHolder(parent)
        } else {
            VideoLiveWithSmallImageViewHolder(parent)
        }
    }

    fun updateData(mData: ArrayList<Card>) {
        // The incoming elements are copied into this list, so later changes to the caller's list
        // are not seen until the next call.
        newsList.clear()
        newsList.addAll(mData)
        notifyDataSetChanged()
    }
}
