/*
 * Binds one child card of an Insight card into a row holding a title and an optional image frame,
 * and keeps the title's read color current. The constructor sizes the image once and registers a
 * click listener and a night-mode listener. Both listeners read mCard, mParentCard and
 * posInParent, which only bindData sets, so before the first bind they act on a null card.
 * bindData shows or hides the image, builds the title with an optional tag span and shows a
 * duration label for video or live cards.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.child

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.InsightUtils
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
 * Insight 左文右图
 */
class Insight1012SmallImageViewHolder(itemView: View, actionHelper: InsightViewHelper?) : RecyclerView.ViewHolder(itemView) {
    val imageView: YdNetworkImageView = itemView.findViewById(R.id.image_view)
    val imageLayoutParams: FrameLayout.LayoutParams = imageView.layoutParams as FrameLayout.LayoutParams
    val imageFrameLayout: FrameLayout = itemView.findViewById(R.id.news_image_frame)
    /**
     * The casts throw ClassCastException unless the image sits in a FrameLayout and the frame in a
     * ConstraintLayout; the frame params object is changed and reassigned on every bind.
     */
    val imageFrameLayoutParams: ConstraintLayout.LayoutParams = imageFrameLayout.layoutParams as ConstraintLayout.LayoutParams
    val textTitle: YdTextView = itemView.findViewById(R.id.title)
    var mCard: Card? = null
    var mParentCard: InsightCard? = null
    var posInParent: Int = -1
    val cornerTextView: YdTextView = itemView.findViewById(R.id.corner_text_tag)
    /**
     * Kept in a field so the holder itself references the listener object it registers.
     */
    private val nightModeListener: NightModeListener

    init {
        InsightUtils.setImageViewParams(imageView, imageView.layoutParams)

        // Opens the document through the helper when one was given, then re-runs the read check so
        // that, if opening marked the card read, the title changes color without a rebind.
        itemView.setOnClickListener {
            actionHelper?.openNormalDoc(mCard, mParentCard, posInParent)
            changeReadStateWith(mCard, textTitle)
        }

        // Read titles use a fixed color per theme, so a theme switch must recompute it.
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

        // Both branches set the margin because recycled holders keep the previous card's value; a
        // hidden frame gets no left margin so it leaves no gap.
        if (ViewHolderImageUtil.isPictureGone(card)) {
            imageFrameLayout.visibility = View.GONE
            imageFrameLayoutParams.leftMargin = 0
        } else {
            imageFrameLayout.visibility = View.VISIBLE
            imageFrameLayoutParams.leftMargin = DensityUtils.getDimenPx(2131165544)
            imageView.withImageUrl_2(card.image).build()
        }
        imageFrameLayout.layoutParams = imageFrameLayoutParams

        // The tag is put in front of the title and the span covers only the tag: tag "Hot" with
        // title "Rain" gives "HotRain" with a span over indices 0 to 3. A null or empty tag leaves
        // the plain title.
        if (!TextUtils.isEmpty(card.stringTag)) {
            val tagLen: Int = card.stringTag.length
            val titleText = card.stringTag + card.title

            val ssb = SpannableString(titleText)
            // Chosen only when bindData runs; the night-mode listener recolors the title text but
            // does not rebuild this span, whose stroke and fill share one color.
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

        // Hidden first so a recycled holder does not keep an old duration; it shows again only for
        // a video or live card whose duration formats to non-null, with the icon on the left.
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
     * Does nothing for a null card, an empty id or a null view, leaving the previous color. A read
     * card gets a fixed color resource that differs by night mode; an unread card gets a color
     * attribute instead.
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
}
