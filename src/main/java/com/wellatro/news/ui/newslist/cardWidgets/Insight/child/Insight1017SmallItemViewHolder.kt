/*
 * Pads a row's card container according to its position in the list, after the base status change,
 * using three sizes read through DensityUtils.scaleTypes.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.child

import android.view.View
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import unnamed.DensityUtils

class Insight1017SmallItemViewHolder(itemView: View, actionHelper: InsightViewHelper?) : Insight1016ItemViewHolder(itemView, actionHelper) {
    override fun changeStatus(posInParent: Int, size: Int) {
        super.changeStatus(posInParent, size)
        val topPadding = DensityUtils.scaleTypes(2131165506)
        val leftPadding = DensityUtils.scaleTypes(2131165535)
        val bottomPadding = DensityUtils.scaleTypes(2131165510)
        // The value held in topPadding also pads the outer side of an end row: the left of the
        // first row and the right of the last. Middle rows use leftPadding on both sides, and a
        // one-row list takes the first branch.
        if (posInParent == 0) {
            cardContainer?.setPadding(topPadding, topPadding, leftPadding, bottomPadding)
        } else if (posInParent == size - 1) {
            cardContainer?.setPadding(leftPadding, topPadding, topPadding, bottomPadding)
        } else {
            cardContainer?.setPadding(leftPadding, topPadding, leftPadding, bottomPadding)
        }
    }
}
