/*
 * Binds a header row for a ReBangCard. The base holder binds first, using a
 * CommonNewsCardViewHelper supplied at construction, and then the row shows the card title. Both
 * views are looked up lazily the first time they are read.
 */
package com.wellatro.news.ui.newslist.cardWidgets.rebang

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.sdk.openadsdk.R
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.ReBangCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper

import unnamed.FontSizeManager

class ReBangCardTopViewHolder(parent: ViewGroup?) : NewsBaseViewHolder<ReBangCard, CommonNewsCardViewHelper<ReBangCard>>(parent, 2131559025, CommonNewsCardViewHelper<ReBangCard>()) {
    val cl_rebang_top: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.cl_rebang_top) }
    val tv_rebang_top: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_rebang_top) }

    override fun onBindViewHolder(card: ReBangCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(card, relatedData)
        // A null card sets null text, which the TextView shows as empty.
        tv_rebang_top.text = card?.title

        tv_rebang_top.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scale(13f))
        // An empty listener still makes the row clickable, so taps are consumed here and reach no
        // parent.
        cl_rebang_top.setOnClickListener {}
    }

}
