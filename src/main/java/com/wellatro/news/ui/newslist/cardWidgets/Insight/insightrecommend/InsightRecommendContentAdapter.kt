/*
 * Supplies rows for the recommend card's theme groups. setData copies the card's list and appends
 * one empty bean, so the last position renders an InsightFakeViewHolder and each earlier position
 * renders an InSightRecommendChildViewHolder bound to the shared list.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.insightrecommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.ui.newslist.Insight.InsightRecommendCard
import com.wellatro.news.ui.newslist.Insight.InsightRecommendThemeBean
import com.wellatro.news.ui.newslist.cardWidgets.insightrecommend.InsightFakeViewHolder
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightRecommendViewHelper
import java.util.ArrayList

class InsightRecommendContentAdapter(insightViewHelper: InsightRecommendViewHelper?, private val clickCallBack: () -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var parentCard: InsightRecommendCard? = null

    companion object {
        const val type_0 = 0
        const val type_1 = 1
    }

    private var dataList = arrayListOf<InsightRecommendThemeBean>()
    private var actionHelper = insightViewHelper

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * With three groups, itemCount is 4: positions 0 to 2 are type_0, and position 3, the appended
     * empty bean, is type_1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            type_1
        } else type_0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InSightRecommendChildViewHolder) {
            holder.bindData(parentCard, dataList, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == type_1) {
            return InsightFakeViewHolder(parent)
        }
        val view: View = LayoutInflater.from(parent.context).inflate(2131558868, parent, false)
        // A child's click hands back the list the child was bound with, which came from this
        // adapter's bind, and then tells the card holder to refresh its button.
        return InSightRecommendChildViewHolder(view, actionHelper, { data ->
            data?.let {
                dataList = data
                clickCallBack()
            }
        })
    }

    /**
     * A null list keeps the old rows and sends no change notice, but parentCard is still replaced.
     */
    fun setData(contentList: ArrayList<InsightRecommendThemeBean>?, parentCard: InsightRecommendCard?) {
        if (contentList != null) {
            dataList.clear()
            dataList.addAll(contentList)
            dataList.add(InsightRecommendThemeBean())
            notifyDataSetChanged()
        }
        this.parentCard = parentCard
    }
}
