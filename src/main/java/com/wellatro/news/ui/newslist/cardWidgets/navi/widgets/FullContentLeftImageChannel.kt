/*
 * Displays a navigation channel as an icon plus a name, with every size scaled by
 * FullContentNaviUtils.getRealSize. Each constructor runs init, which inflates the layout, caches
 * the child views and their layout params, fixes the text size and then calls changeSize to set
 * the icon size, text width and left margin. onBindData loads the icon from the item's URL and
 * sets the title, giving the Olympic channel its own colour and otherwise falling back to the
 * colours captured at inflation.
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

class FullContentLeftImageChannel :YdLinearLayout{

    private lateinit var imageView: YdNetworkImageView
    private var imageLayoutParams: LayoutParams? = null
    private lateinit var name: YdTextView
    /**
     * Captured in init before any binding changes the colour, so non-Olympic items can be reset to
     * the layout's own colours.
     */
    private lateinit var defaultNameColors: ColorStateList
    private var nameLayoutParams: LayoutParams? = null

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
     * Relies on the params cached in init, so it must run after they are stored; the same scaled
     * icon size is used for width and height, which keeps the icon square.
     */
    private fun changeSize(){
        val size = FullContentNaviUtils.getRealSize(DensityUtils.getDimenPx(R.dimen.full_content_navi_icon_size))
        imageLayoutParams?.width = size
        imageLayoutParams?.height = size
        imageView.layoutParams = imageLayoutParams
        nameLayoutParams?.width =
            FullContentNaviUtils.getRealSize(DensityUtils.getDimenPx(R.dimen.full_content_navi_text_width))
        nameLayoutParams?.setMargins(FullContentNaviUtils.getRealSize(DensityUtils.getDimenPx(R.dimen.eight_dp)),0,0,0)
        name.layoutParams = nameLayoutParams
    }

    private fun init() {
        inflate(context, R.layout.self_content_navi_left_image_channel, this)
        imageView = findViewById(R.id.imv_bg)
        imageLayoutParams = imageView.layoutParams as LayoutParams?
        name = findViewById(R.id.tvname)
        defaultNameColors = name.textColors
        // Using dp units means the name does not follow the system font scale; the size is the
        // scaled value of 12.
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
            FullContentNaviUtils.getRealSize(12).toFloat())
        nameLayoutParams = name.layoutParams as LayoutParams?
        changeSize()
    }

    /**
     * A null item returns early and leaves the previous binding on screen.
     */
    fun onBindData(data: FullContentNaviItem?) {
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
        name.text = data.title
        // Other channels get the inflated text colours back, so a recycled view does not keep the
        // Olympic colour.
        if (TextUtils.equals(data.channelFromId, Group.FROMID_OLYMPIC)) {
            name.addStableAttrs(2L)
            name.setTextColor(resources.getColor(R.color.fb751c))
        } else {
            name.setTextColor(defaultNameColors)
        }
    }
}
