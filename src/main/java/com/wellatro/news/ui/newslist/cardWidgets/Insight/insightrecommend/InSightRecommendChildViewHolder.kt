/*
 * Binds one theme group of a recommend card as a category title and a flow layout of toggle
 * buttons, one per usable theme. bindData stores the shared group list, this group's position and
 * the parent card, then rebuilds the buttons. Each button's click flips its selection and writes
 * it into the button bean and the theme group. It then puts the group back into the shared list,
 * passes the bean to the parent card and hands the list to the callback. The click handler reads
 * the fields that bindData sets, so bindData must run before any click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.insightrecommend

import com.wellatro.news.R
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.customwidgets.layout.FlowLayoutWithGravity
import com.wellatro.news.ui.newslist.Insight.InsightRecommendButtonBean
import com.wellatro.news.ui.newslist.Insight.InsightRecommendCard
import com.wellatro.news.ui.newslist.Insight.InsightRecommendThemeBean
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightRecommendViewHelper
import com.wellatro.nightmode.widget.YdTextView
import java.util.ArrayList

class InSightRecommendChildViewHolder(itemView: View, actionHelper: InsightRecommendViewHelper?, val clickCallBack: (data: ArrayList<InsightRecommendThemeBean>?) -> Unit)
    : RecyclerView.ViewHolder(itemView) {
    val themeName: YdTextView = itemView.findViewById(R.id.themeName)
    val flowLayout: FlowLayoutWithGravity = itemView.findViewById(R.id.flowLayout)
    var themeBean: InsightRecommendThemeBean? = null
    var dataList: ArrayList<InsightRecommendThemeBean>? = null
    var dataPosition:Int = 0
    var mParentCard:InsightRecommendCard? = null

    /**
     * Returns null, and so adds no button, when the bean is null, its name is empty, its id is
     * null or -1, no parent card is bound, or context is null.
     */
    private fun makeRecommendItemView(context: Context?, insightRecommendButtonBean:InsightRecommendButtonBean?, buttonPosition: Int): View? {
        if (insightRecommendButtonBean == null || TextUtils.isEmpty(insightRecommendButtonBean.name) || insightRecommendButtonBean.id == null || insightRecommendButtonBean.id == -1 || mParentCard == null) {
            return null
        }
        if (context != null) {
            val layout  = LayoutInflater.from(context).inflate(2131558869, flowLayout, false)
            val tvButton = layout.findViewById<YdTextView>(R.id.item_choose_text_view)
            tvButton.text = insightRecommendButtonBean.name
            tvButton.isSelected = insightRecommendButtonBean.highlight
            if (tvButton.isSelected) {
                tvButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tvButton.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            layout.tag = insightRecommendButtonBean

            // The click toggles the clicked view's own selected state, then copies it into the
            // bold or normal typeface and into the highlight of the bean held in the tag.
            layout.setOnClickListener {
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    tvButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tvButton.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                if (it.tag is InsightRecommendButtonBean) {
                    val bean  = it.tag as InsightRecommendButtonBean
                    bean.highlight = it.isSelected
                    it.tag = bean
                    // The same highlight goes to the theme at buttonPosition, and the group is
                    // stored back at dataPosition. This happens before the parent card and the
                    // callback see the change, so both read the updated list.
                    themeBean?.themes?.get(buttonPosition)?.highlight = it.isSelected
                    themeBean?.let { themeBean ->
                        dataList?.set(dataPosition, themeBean)
                    }
                    mParentCard?.treatSelectBean(bean)
                    clickCallBack(dataList)
                }
            }
            return layout
        }
        return null
    }
    fun bindData(parentCard:InsightRecommendCard?, dataList: ArrayList<InsightRecommendThemeBean>?, dataPosition: Int) {
        if (dataList == null) {
            return
        }
        this.dataList = dataList
        this.dataPosition = dataPosition
        mParentCard = parentCard
        // An index outside dataList throws here; a null entry leaves the title and buttons
        // untouched.
        themeBean = dataList[dataPosition]
        themeBean?.let {
            themeName.text = it.category
            val themes  = it.themes
            if (themes == null || themes.isEmpty()) {
                return
            }
            // Buttons are rebuilt on every bind because the holder is reused for other groups.
            // Index i is passed so that each button's click updates the matching theme.
            flowLayout.removeAllViews()
            for (i in 0 until themes.size) {
                val view = makeRecommendItemView(itemView.context, themes[i], i)
                view?.let {
                    flowLayout.addView(it)
                }
            }
        }
    }
}
