/*
 * Frame layout whose only work is inflating one fixed layout into itself at construction.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.wellatro.news.R
import com.wellatro.nightmode.widget.YdFrameLayout

class Insight1012ImageSpreadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    YdFrameLayout(context, attrs, defStyleAttr) {
    init {
        // Passing this as root attaches the inflated children straight to this layout.
        View.inflate(context, R.layout.insight_channel_recommend_1012_layout_view, this)
    }
}
