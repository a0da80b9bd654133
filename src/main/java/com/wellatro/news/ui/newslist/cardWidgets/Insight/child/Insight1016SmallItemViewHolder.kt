/*
 * Gives each row of an insight list a background attribute chosen by its position, after the base
 * status change runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.child

import android.view.View
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper

class Insight1016SmallItemViewHolder(itemView: View, actionHelper: InsightViewHelper?) : Insight1016ItemViewHolder(itemView, actionHelper) {


    override fun changeStatus(posInParent: Int, size: Int) {
        super.changeStatus(posInParent, size)
        // The first row, the last row and each row between get three different attributes; a
        // one-row list (size 1) takes this first branch, since position 0 is tested before size -
        // 1.
        if (posInParent == 0) {
            cardContainer?.setBackgroundAttr(2130969279)
        } else if (posInParent == size - 1) {
            cardContainer?.setBackgroundAttr(2130969281)
        } else {
            cardContainer?.setBackgroundAttr(2130969280)
        }
    }
}
