/*
 * Open view holder for a single paper item inside an InsightPapersCard. bindData takes the first
 * content card of an InsightCard, passes the InsightCard to the subscribe/feedback header, builds
 * a title with a span on the tag, and sets a rounded gradient background from the display type,
 * the theme and the card's theme colour. Subclasses get a changeStatus hook with the item's
 * position and the list size; it runs before the header and title are filled. Clicks open the
 * stored content card and then refresh the title's read colour.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.child

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.Insight.InsightPapersCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.Insight1016SubscribeWithFeedBackLayoutView
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RadiusBgSpan
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.nightmode.widget.YdConstraintLayout
import com.wellatro.nightmode.widget.YdTextView
import unnamed.AccountManager2
import unnamed.DensityUtils
import unnamed.DrawableUtils
import unnamed.ResourceUtils
import unnamed.ThemeManager

/**
  * Single Paper Item
 */
open class Insight1016ItemViewHolder(itemView: View, actionHelper: InsightViewHelper?)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Kept as a field so bindData can hand it to the header on each bind.
     */
    var actionHelper: InsightViewHelper?
    var mCard: InsightCard? = null
    /**
     * Stored on bind, but the click passes mCard, not this, as the parent argument.
     */
    var mParentCard: InsightPapersCard? = null
    var posInParent = -1
    /**
     * The first card of mCard.allCard. It is the document that a click opens.
     */
    var currentContentCard: Card? = null;
    var cardContainer: YdConstraintLayout? = null
    var header: Insight1016SubscribeWithFeedBackLayoutView? = null
    var title: YdTextView? = null
    var container: YdConstraintLayout? = null
    /**
     * Total item count from the last bind, also passed to changeStatus.
     */
    var size = 1

    /**
     * The view lookups are assigned to nullable fields, so every later use goes through safe
     * calls.
     */
    init {
        this.actionHelper = actionHelper
        cardContainer = itemView.findViewById(2131362440)
        container = itemView.findViewById(2131362863)
        header = itemView.findViewById(2131363545)
        title = itemView.findViewById(R.id.title)
        itemView.setOnClickListener {
            actionHelper?.openNormalDoc(currentContentCard, mCard, posInParent)
            changeReadStateWith(currentContentCard, title)
        }
    }

    /**
     * Does nothing here. bindData calls it only when a content card exists.
     */
    open fun changeStatus(posInParent: Int, size: Int) {
    }

    /**
     * Display type 1016 starts with no background; other types start with a solid #2b2b2b
     * gradient. In day mode, a non-null themebgColor replaces that with a gradient from the theme
     * colour to itself, or to white for 1016. For example, day mode with type 1016 and "#FFEEDD"
     * gives #FFEEDD to #FFFFFF. In day mode with no theme colour, the first choice is kept.
     */
    private fun checkNightMode() {
        val isNightMode = ThemeManager.getInstance().isNightMode()
        if (mCard?.displayType == 1016) {
            container?.background = null
        } else {
            container?.background = getGradient("#2b2b2b", "#2b2b2b")
        }
        if (!isNightMode) {
            val themeColor = mCard?.themebgColor
            themeColor?.let {
                var bgColor = it
                if (mCard?.displayType == 1016){
                    bgColor = "#FFFFFF"
                }
                container?.background = getGradient(it, bgColor)
            }
        }
    }

    /**
     * No orientation is set, so GradientDrawable's default top-to-bottom direction is used. All
     * four corners get the same radius.
     */
    private fun getGradient(cStart: String, cEnd: String): GradientDrawable {
        val startColor = DrawableUtils.parseColor(cStart, 2131099887)
        val endColor = DrawableUtils.parseColor(cEnd, 2131100821)
        val drawable = GradientDrawable()
        val colors = intArrayOf(startColor, endColor)
        val cornersRadius = DensityUtils.getDimension(2131165506)
        drawable.cornerRadii = getCornerRadii(cornersRadius.toFloat(), cornersRadius.toFloat(), cornersRadius.toFloat(), cornersRadius.toFloat())
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.colors = colors
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        return drawable
    }

    /**
     * GradientDrawable takes eight values, an x and y radius per corner, in the order top-left,
     * top-right, bottom-right, bottom-left. That is why the bottom pair is swapped relative to the
     * parameters.
     */
    private fun getCornerRadii(leftTop: Float, rightTop: Float, leftBottom: Float, rightBottom: Float): FloatArray {
        return floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
    }

    /**
     * A null card or a null allCard stores the new fields and then returns. The header, title and
     * background keep what the previous bind set.
     */
    fun bindData(card: InsightCard?, parentCard: InsightPapersCard?, posInParent: Int, size: Int) {
        mCard = card
        mParentCard = parentCard
        this.posInParent = posInParent
        this.size = size
        currentContentCard = card?.allCard?.get(0)
        if (currentContentCard == null) {
            return
        }
        // Runs before the header and title are set, so subclass changes made here come first.
        changeStatus(posInParent, size)
        header?.setData(card, actionHelper)
        currentContentCard?.let {
            changeReadStateWith(it, title)
            if (!TextUtils.isEmpty(it.stringTag)) {
                val length = it.stringTag.length
                val str = it.stringTag + it.title
                val ssb = SpannableString(str)
                val hexColor = if (ThemeManager.getInstance().isNightMode()) "#FC4246" else "#ff0000"
                val solidColor = Color.parseColor(hexColor)
                val textColor = Color.parseColor(hexColor)
                val customSpan1 = RadiusBgSpan(solidColor, DensityUtils.getDimension(2131165522), textColor, DensityUtils.getDimension(2131165506))
                customSpan1.setMarginRight(DensityUtils.getDimension(2131165522))
                customSpan1.setStroke(Paint.Style.STROKE, 2)
                ssb.setSpan(customSpan1, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                title?.text = ssb
            } else {
                title?.text = it.title
            }
        }
        // Applied last, once the card is known to have content.
        checkNightMode()
    }

    /**
     * Same rule as the other holders: nothing changes without a card, an id or a view. A read card
     * gets a theme-dependent colour, and an unread card gets a theme attribute colour.
     */
    fun changeReadStateWith(card: Card?, textView: YdTextView?) {
        card ?: return
        if (!TextUtils.isEmpty(card.id)) {
            textView ?: return
            val read = AccountManager2.getInstance().isRead(card.id)
            if (read) {
                if (ThemeManager.getInstance().isNightMode()) {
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
