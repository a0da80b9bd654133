/*
 * Binds a tip card by showing a single title line.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.view.ViewGroup
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.daily.DailyTipCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.DailyCardViewHelper
import com.wellatro.nightmode.widget.YdTextView
import com.wellatro.xiaomi.R

class DailyTipCardViewHolder(parent: ViewGroup?, helper: DailyCardViewHelper<DailyTipCard>?) : BaseItemViewHolderWithExtraData<DailyTipCard, DailyCardViewHelper<DailyTipCard>>(parent, R.layout.card_daily_tip_item_view, helper) {
    /**
     * The one-argument form passes a null helper.
     */
    constructor(parent: ViewGroup?) : this(parent, null) {}

    private var textTip: YdTextView

    override fun onBindViewHolder(item: DailyTipCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(item, relatedData)
        // The text comes from the base class's card property, not from item directly; when card is
        // null, the tip text is set to null.
        textTip.text = card?.title
    }

    init {
        // The view is looked up once in init and reused on every bind.
        textTip = findViewById(R.id.tip)
    }
}
