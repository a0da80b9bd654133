/*
 * Binds one child card of an Insight card into a video-style row with a cover image, a title and
 * duration text, and keeps the title's read color current. The constructor registers a click
 * listener and a night-mode listener that both act on mCard, mParentCard and posInParent, which
 * bindData sets. Unlike the small-image holders, the cover is always loaded, at quality 90, and
 * the duration appears as plain text without an icon.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.child

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RadiusBgSpan
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.nightmode.widget.YdTextView
import unnamed.AccountManager2
import unnamed.DensityUtils
import unnamed.DurationFormatter
import unnamed.ResourceUtils
import unnamed.ThemeManager

class Insight1012VideoViewHolder(itemView: View, actionHelper: InsightViewHelper?) : RecyclerView.ViewHolder(itemView) {
    val imageView: YdNetworkImageView = itemView.findViewById(R.id.video_image)
    val textTitle: YdTextView = itemView.findViewById(R.id.title)
    val textDuration: TextView = itemView.findViewById(R.id.video_duration)
    /**
     * Null and -1 until bindData runs; before then a click passes null to the helper and the read
     * check does nothing.
     */
    var mCard: Card? = null
    var mParentCard: InsightCard? = null
    var posInParent: Int = -1

    init {
        // Re-runs the read check after opening so the title can switch to the read color at once.
        itemView.setOnClickListener {
            actionHelper?.openNormalDoc(mCard, mParentCard, posInParent)
            changeReadStateWith(mCard, textTitle)
        }
        // A theme switch changes the read color, so the title is recolored; isNightMode goes
        // unused because changeReadStateWith reads the theme itself.
        NightModeObservable.getInstance().addWeakListener { isNightMode -> changeReadStateWith(mCard, textTitle) }
    }

    fun bindData(card: Card, parentCard: InsightCard?, posInParent: Int) {
        this.mCard = card
        this.mParentCard = parentCard
        this.posInParent = posInParent

        changeReadStateWith(card, textTitle)
        imageView.withImageUrl_2(card.image).withQuality(90).build()

        // The span covers indices 0 up to the tag length, so tag "Live" with title "Match" gives
        // "LiveMatch" with only "Live" spanned.
        if (!TextUtils.isEmpty(card.stringTag)) {
            val tagLen: Int = card.stringTag.length
            val titleText = card.stringTag + card.title

            val ssb = SpannableString(titleText)
            // The color is picked at bind time only and is not rebuilt on a theme switch.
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

        // Reset on each bind so a recycled holder does not show a stale duration.
        textDuration.visibility = View.GONE
        if (card is BaseVideoLiveCard) {
            val newDurationTime = DurationFormatter.format(card.videoDuration)
            if (newDurationTime != null) {
                textDuration.text = newDurationTime
                textDuration.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Skips null cards, empty ids and null views; otherwise read cards get a fixed color per theme
     * and unread ones a color attribute.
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
