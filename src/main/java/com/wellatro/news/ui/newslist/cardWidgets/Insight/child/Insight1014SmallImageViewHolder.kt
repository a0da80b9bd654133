/*
 * Binds one child card of an Insight card into a title row with an optional image, whose size is
 * fixed at construction to a third of the usable width at a 3:2 ratio. The constructor sizes the
 * image, then registers click and night-mode listeners that read mCard, mParentCard and
 * posInParent, which only bindData sets. bindData hides or shows the image frame, builds the title
 * with an optional tag span and shows a duration label with an icon for video or live cards.
 * changeReadStateWith picks the title color from read state and theme.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.child

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RadiusBgSpan
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.nightmode.widget.YdTextView
import unnamed.AccountManager2
import unnamed.DensityUtils
import unnamed.DurationFormatter
import unnamed.NightModeListener
import unnamed.ResourceUtils
import unnamed.ThemeManager

/**
 * Insight 左文右图, 右图尺寸宽高比3：2
 */
class Insight1014SmallImageViewHolder(itemView: View, actionHelper: InsightViewHelper?) : RecyclerView.ViewHolder(itemView) {
    val imageView: YdNetworkImageView = itemView.findViewById(R.id.image_view)
    /**
     * Set before init runs, but it is the same object that init resizes, so it holds the final
     * width and height.
     */
    val imageLayoutParams: FrameLayout.LayoutParams = imageView.layoutParams as FrameLayout.LayoutParams
    val imageFrameLayout: FrameLayout = itemView.findViewById(R.id.news_image_frame)
    val imageFrameLayoutParams: ConstraintLayout.LayoutParams = imageFrameLayout.layoutParams as ConstraintLayout.LayoutParams
    val textTitle: YdTextView = itemView.findViewById(R.id.title)
    var mCard: Card? = null
    var mParentCard: InsightCard? = null
    var posInParent: Int = -1
    val cornerTextView: YdTextView = itemView.findViewById(R.id.corner_text_tag)
    private val nightModeListener: NightModeListener

    init {
        var layoutParams = imageView.layoutParams
        // Sizing happens once per holder, not per bind, since it depends only on screen size.
        setImageViewWidthToOneThirdScreenWidth(imageView, layoutParams)

        // Re-runs the read check after opening so the title can switch to the read color at once.
        itemView.setOnClickListener {
            actionHelper?.openNormalDoc(mCard, mParentCard, posInParent)
            changeReadStateWith(mCard, textTitle)
        }
        nightModeListener = object : NightModeListener {
            override fun onNightModeChange(isNightMode: Boolean) {
                changeReadStateWith(mCard, textTitle)
            }
        }
        NightModeObservable.getInstance().addWeakListener(nightModeListener)
    }

    fun bindData(card: Card, parentCard: InsightCard?, posInParent: Int) {
        mCard = card
        mParentCard = parentCard
        this.posInParent = posInParent

        changeReadStateWith(card, textTitle)

        // The margin is set in both branches because holders are recycled; a hidden frame gets
        // zero margin so it leaves no gap.
        if (ViewHolderImageUtil.isPictureGone(card)) {
            imageFrameLayout.visibility = View.GONE
            imageFrameLayoutParams.leftMargin = 0
        } else {
            imageFrameLayout.visibility = View.VISIBLE
            imageFrameLayoutParams.leftMargin = DensityUtils.getDimenPx(2131165544)
            imageView.withImageUrl_2(card.image).build()
        }
        imageFrameLayout.layoutParams = imageFrameLayoutParams

        // Tag "Hot" with title "Rain" gives "HotRain", with the span over indices 0 to 3 only; a
        // null or empty tag leaves the plain title.
        if (!TextUtils.isEmpty(card.stringTag)) {
            val tagLen: Int = card.stringTag.length
            val titleText = card.stringTag + card.title

            val ssb = SpannableString(titleText)
            // Chosen at bind time only; the night-mode listener recolors the title text but does
            // not rebuild this span.
            val tagBgColor = if (ThemeManager.getInstance().isNightMode) "#FC4246" else "#ff0000"
            val strokeColor = tagBgColor
            val radiusBgSpan = RadiusBgSpan(Color.parseColor(tagBgColor), DensityUtils.getDimenPx(2131165522), Color.parseColor(strokeColor), DensityUtils.getDimenPx(2131165506))
            radiusBgSpan.setMarginRight(DensityUtils.getDimenPx(2131165522))
            radiusBgSpan.setStroke(Paint.Style.STROKE, 2)

            ssb.setSpan(radiusBgSpan, 0, tagLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textTitle.text = ssb
        } else {
            textTitle.text = card.title
        }

        // Reset first so a recycled holder shows a duration only for a video or live card whose
        // duration formats to non-null.
        cornerTextView.visibility = View.GONE
        if (card is BaseVideoLiveCard) {
            val newDurationTime = DurationFormatter.format(card.videoDuration)
            if (newDurationTime != null) {
                cornerTextView.text = newDurationTime
                cornerTextView.compoundDrawablePadding = DensityUtils.dp2px(2f)
                cornerTextView.setCompoundDrawablesWithIntrinsicBounds(2131232174, 0, 0, 0)
                cornerTextView.includeFontPadding = false
                cornerTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * No-op for a null card, an empty id or a null view; read cards get a fixed color per theme,
     * unread ones a color attribute.
     */
    fun changeReadStateWith(card: Card?, textView: YdTextView?) {
        if (card != null && !TextUtils.isEmpty(card.id) && textView != null) {
            if (AccountManager2.getInstance().isRead(card.id)) {
                if (ThemeManager.getInstance().isNightMode) {
                    textView.setTextColor(ResourceUtils.getColor(2131100075))
                } else {
                    textView.setTextColor(ResourceUtils.getColor(2131100074))
                }
            } else {
                textView.setTextColorAttr(2130969298)
            }
        }
    }

    /**
     * Takes the smaller screen dimension so the size is the same in either orientation, removes a
     * margin on each side and two 3dp gaps, and splits the rest into three. Example: 1080px, a
     * 40px margin and 9px gaps give screenWidth 1000, imageWidth (1000 - 18) / 3 = 327 and
     * imageHeight 2 * 327 / 3 = 218, with integer division truncating.
     */
    fun setImageViewWidthToOneThirdScreenWidth(imageView: ImageView, layoutParams: ViewGroup.LayoutParams) {
        var margin = imageView.resources.getDimension(2131165617).toInt()
        var screenWidth = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - 2 * margin // 屏幕宽度
        var imageWidth = (screenWidth - (2 * DensityUtils.dp2px(3f))) / 3 // 每个图片宽度
        var imageHeight = 2 * imageWidth / 3
        layoutParams.width = imageWidth
        layoutParams.height = imageHeight
        imageView.layoutParams = layoutParams
    }
}
