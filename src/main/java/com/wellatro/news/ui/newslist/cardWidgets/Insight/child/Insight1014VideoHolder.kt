/*
 * Binds a card as a video tile: a cover image with a title laid over a background strip, plus an
 * optional duration label. Clicking opens the bound card through InsightViewHelper, using the
 * card, parent and position stored by bindData. The strip's height is tied to the image's height
 * by a one-shot layout listener set up in init.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.child

import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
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
import com.wellatro.nightmode.widget.YdView
import kotlin.math.roundToInt
import unnamed.DensityUtils
import unnamed.DurationFormatter
import unnamed.ThemeManager

/**
 * InsightCard1014 ViewHolder, including card of Video
 */
class Insight1014VideoHolder(itemView: View, actionHelper: InsightViewHelper?)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Typed as plain Card, so any card kind can be bound. Only BaseVideoLiveCard adds a duration.
     */
    var mCard: Card? = null
    var mParentCard: InsightCard? = null
    var posInParent = -1
    // video_image
    val imageView: YdNetworkImageView = itemView.findViewById(2131366328)
    // title_background
    val titleBackground: YdView = itemView.findViewById(2131365803)
    val textTitle: YdTextView = itemView.findViewById(R.id.title)
    // video_duration
    val textDuration: TextView = itemView.findViewById(2131366317)

    /**
     * Unlike the image holder, a click does not recolour the title for read state.
     */
    init {
        itemView.setOnClickListener { actionHelper?.openNormalDoc(mCard, mParentCard, posInParent) }
        NightModeObservable.getInstance().addWeakListener { }
        // Sets the strip to 35% of the image height, rounded. A 200px image gives a 70px strip.
        // The listener removes itself after the first layout, so it uses the image height at that
        // moment and does not follow later size changes.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams = titleBackground.getLayoutParams()
                layoutParams.height = (imageView.height * 0.35).roundToInt()
                titleBackground.setLayoutParams(layoutParams)
                // removeOnGlobalLayoutListener exists only from API 16. Older versions use the
                // earlier method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                }
            }
        })
    }

    /**
     * Loads card.image at quality 90, and builds the title the same way as the image holder, with
     * a span on the tag.
     */
    fun bindData(card: Card, parentCard: InsightCard?, posInParent: Int) {
        mCard = card
        mParentCard = parentCard
        this.posInParent = posInParent
        imageView.withImageUrl(card.image).withQuality(90).build()
        if (!TextUtils.isEmpty(card.stringTag)) {
            val length = card.stringTag.length
            val str = card.stringTag + card.title
            val ssb = SpannableString(str)
            val hexColor = if (ThemeManager.getInstance().isNightMode()) "#FC4246" else "#ff0000"
            val solidColor = Color.parseColor(hexColor)
            val textColor = Color.parseColor(hexColor)
            val customSpan1 = RadiusBgSpan(solidColor, DensityUtils.getDimension(2131165522), textColor, DensityUtils.getDimension(2131165506))
            customSpan1.setMarginRight(DensityUtils.getDimension(2131165522))
            customSpan1.setStroke(Paint.Style.STROKE, 2)
            ssb.setSpan(customSpan1, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textTitle.text = ssb
        } else {
            textTitle.text = card.title
        }
        // The duration is hidden first, so a recycled holder does not keep the previous card's
        // duration. It is shown only for a BaseVideoLiveCard whose formatted duration is not null.
        textDuration.visibility = View.GONE
        if (card is BaseVideoLiveCard) {
            val durationString = DurationFormatter.formatDuration(card.videoDuration)
            if (durationString != null) {
                textDuration.text = durationString
                textDuration.visibility = View.VISIBLE
            }
        }
    }

}
