/*
 * Displays a navigation channel as an icon plus a name, with the icon given a bottom margin of a
 * scaled four dp. Each constructor calls init, which inflates the layout, caches the child views
 * and their layout params, fixes the text size and then calls changeSize. onBindData loads the
 * icon directly from the item's URL with no stroke and sets the title, colouring the Olympic
 * channel specially and otherwise restoring the colours captured in init.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue

import androidx.media.R

import com.wellatro.news.data.Group
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.data.FullContentNaviItem
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdTextView

import unnamed.DensityUtils

class FullContentTopImageChannel : YdLinearLayout {
    private lateinit var imageView: YdNetworkImageView
    private var imageLayoutParams: LayoutParams? = null
    private lateinit var name: YdTextView
    private var nameLayoutParams: LayoutParams? = null
    /**
     * Set in init from the inflated text view; onBindData applies it only when it is non-null.
     */
    private var defaultNameColors: ColorStateList? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Every size passes a pixel dimension through getRealSize, so the icon width, icon height,
     * bottom margin and text width all scale by the same rule, and the icon stays square.
     */
    private fun changeSize(){
        val size = FullContentNaviUtils.getRealSize(DensityUtils.getDimenPx(R.dimen.full_content_navi_icon_size))
        imageLayoutParams?.width = size
        imageLayoutParams?.height = size
        imageLayoutParams?.setMargins(0,0,0,
            FullContentNaviUtils.getRealSize(DensityUtils.getDimenPx(R.dimen.four_dp)))
        imageView.layoutParams = imageLayoutParams
        nameLayoutParams?.width =
            FullContentNaviUtils.getRealSize(DensityUtils.getDimenPx(R.dimen.full_content_navi_text_width))
        name.layoutParams = nameLayoutParams
    }

    private fun init() {
        inflate(context, R.layout.self_content_navi_top_image_channel, this)
        imageView = findViewById(R.id.imv_bg)
        imageLayoutParams = imageView.layoutParams as LayoutParams?
        name = findViewById(R.id.name)
        defaultNameColors = name.textColors
        nameLayoutParams = name.layoutParams as LayoutParams?
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
            FullContentNaviUtils.getRealSize(12).toFloat())
        changeSize()
    }

    fun onBindData(data: FullContentNaviItem?) {
        // A null item leaves the view showing whatever it was last bound to.
        if (data == null) {
            return
        }
        imageView.withStrokeWidth(0)
            .withImageUrl(data.icon)
            .withDirectUrl(true)
            .withImageSize(4)
            .build()
        if (TextUtils.equals(data.channelFromId, Group.FROMID_OLYMPIC)) {
            name.addStableAttrs(2L)
            name.setTextColor(resources.getColor(R.color.fb751c))
        }
        name.setText(data.title)
        // The colour is restored to the inflated default for other channels, so a recycled view
        // does not keep the orange after binding a non-Olympic item.
        if (TextUtils.equals(data.channelFromId, Group.FROMID_OLYMPIC)) {
            name.addStableAttrs(2L)
            name.setTextColor(resources.getColor(R.color.fb751c))
        } else {
            defaultNameColors?.let { name.setTextColor(it) }
        }
    }
}
