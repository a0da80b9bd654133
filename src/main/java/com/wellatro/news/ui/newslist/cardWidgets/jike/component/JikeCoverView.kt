/*
 * Shows a short caption in a bundled bold font together with a network image that has rounded
 * corners. Construction inflates the layout and looks up both children once, so setData can be
 * called again and again to rebind the caption and rebuild the image request.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.media.R

import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdTextView

import unnamed.DensityUtils

class JikeCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : YdLinearLayout(context, attrs, defStyle) {
    private var title: YdTextView
    private var coverImage: YdNetworkImageView

    init {
        inflate(context, R.layout.layout_jike_small_card_cover, this)
        title = findViewById(R.id.title)
        title.typeface = Typeface.createFromAsset(context.assets,"fonts/DIN Alternate Bold.ttf")
        coverImage = findViewById(R.id.coverImage)
    }

    fun setData(coverTip: String, hideRadiusSide: Int) {
        title.text = coverTip
        // The 4 dp corner radius is converted to pixels here, while hideRadiusSide is passed
        // through unchanged to the image builder.
        coverImage.withRadius(DensityUtils.dpToPx(4F), hideRadiusSide)
            .withImage(R.drawable.btn_loading_dark)
            .withPlaceHolderImage(R.drawable.btn_loading_dark)
            .build()
    }
}
