/*
 * Shows a recommend card as a vertical list of theme groups and a subscribe button. The button's
 * selected state follows whether the card has any selection. init wires the list and the button
 * from the inflated layout. Each bind stores the card, gives its groups to the adapter and
 * refreshes the button. A toggle inside the list calls back here to refresh the button again, and
 * a tap on the button hands the stored card to the helper's clickSubscribe.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.insightrecommend

import com.wellatro.news.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellatro.news.ui.newslist.Insight.InsightRecommendCard
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.insightrecommend.InsightRecyclerView
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightRecommendViewHelper
import com.wellatro.nightmode.widget.YdButton

class InsightRecommendCardViewHolder : NewsBaseViewHolder<InsightRecommendCard, InsightRecommendViewHelper> {

    private var parent: ViewGroup? = null

    constructor(parent: ViewGroup?) : this(parent, 2131558870)

    /**
     * init runs inside the constructor, so the lateinit views are set before any bind or click can
     * reach them.
     */
    constructor(parent: ViewGroup?, layoutRes: Int) : super(parent, layoutRes, InsightRecommendViewHelper()) {
        init()
        this.parent = parent
    }

    private lateinit var recyclerView: InsightRecyclerView
    var adapter: InsightRecommendContentAdapter? = null
    private lateinit var button: YdButton
    val actionHelper: InsightRecommendViewHelper = InsightRecommendViewHelper()
    private var mCard: InsightRecommendCard? = null

    /**
     * The button is selected when selectIsEmpty() returns false; a null card leaves its state as
     * it was.
     */
    fun changeButtonStatus(card: InsightRecommendCard?) {
        if (card != null) {
            button.isSelected = !card.selectIsEmpty()
        }
    }

    fun init() {
        recyclerView = itemView.findViewById(R.id.content)
        button = itemView.findViewById(R.id.recommend_button)
        button.setOnClickListener(this)
        // The adapter receives the base class's helper, not the actionHelper field declared below.
        // Its callback refreshes the button from mCard, the card stored by the latest bind.
        adapter = InsightRecommendContentAdapter(super.actionHelper) {
            changeButtonStatus(mCard)
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.recommend_button -> super.actionHelper?.clickSubscribe(mCard, itemView)
                else -> {}
            }
        }
    }

    override fun onBindViewHolder(card: InsightRecommendCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(card, relatedData)
        // mCard is the card that later button clicks and list callbacks act on.
        mCard = card
        if (card != null) {
            adapter?.setData(card.getAllCard(), card)
        }
        changeButtonStatus(card)
    }
}
