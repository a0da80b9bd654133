/*
 * Builds a compound view by inflating the same single-item layout that the subscribe list rows
 * use, then exposes bindData to set a local drawable and a label. Its init runs at construction,
 * so imageView and textView are found before any bindData call.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.newstructure.card.helper.DailyCardViewHelper
import com.wellatro.news.data.card.ContentCard
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdTextView
import com.wellatro.xiaomi.R

class DailySubscribeItemCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : YdLinearLayout(context, attrs, defStyle) {
    /**
     * This takes a drawable resource id rather than a URL, and draws the image with a stroke width
     * of zero.
     */
    fun bindData(drawableId: Int, text: String) {
        imageView.withImage(drawableId)
        imageView.withStrokeWidth(0)
        imageView.build()
        textView.text = text
    }

    private var helper: DailyCardViewHelper<ContentCard> = DailyCardViewHelper.createFrom()
    private var imageView: YdNetworkImageView
    private var textView: YdTextView
    init {
        // The layout is inflated with this view as its root, so its views become children and the
        // lookups below can find them.
        LinearLayout.inflate(context, R.layout.card_daily_subscribe_single_item_view, this)
        imageView = findViewById<View>(R.id.image_view) as YdNetworkImageView
        textView = findViewById<View>(R.id.text_view) as YdTextView
    }
}
