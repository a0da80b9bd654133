/*
 * Binds an InsightCard to a list row that shows the first sub-channel item's date and title, plus
 * the parent's category, theme, subscribe control and optional header. onBindViewHolder stores the
 * parent in mParentCard and its first sub-item in currentCard. The click listener, night-mode
 * refresh and read styling all read these two fields later. Between onAttach and onDetach the
 * holder listens on the default EventBus. Subscribe events there update the shared subscription
 * data and, for a matching theme, this row's subscribe view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import com.bun.miitmdid.R
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.InsightChannelHeaderView
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager
import com.wellatro.nightmode.widget.YdConstraintLayout
import com.wellatro.nightmode.widget.YdFrameLayout
import com.wellatro.nightmode.widget.YdTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountManager2
import unnamed.DensityUtils
import unnamed.DrawableUtils
import unnamed.InsightThemeSubscribeEvent
import unnamed.ResourceUtils
import unnamed.ThemeManager

class Insight1013ViewHolder(parent: ViewGroup?, id: Int) : NewsBaseViewHolder<InsightCard, InsightViewHelper>(parent, id, InsightViewHelper()) {

    private var timeLayout: Insight1013TimeLayoutView
    private var cardContainer: YdFrameLayout? = null
    private var category: YdTextView
    private var theme: YdTextView
    private var summary: YdTextView
    private var container: YdConstraintLayout
    private var header: InsightChannelHeaderView? = null
    private var subscribeLayoutView: InsightSubscribeLayoutView? = null
    /**
     * First item of the bound parent's subChannelList; the click handler and read styling act on
     * it.
     */
    private var currentCard: Card? = null
    private var mParentCard: InsightCard? = null
    private var categoryText: String? = null

    /**
     * Secondary constructor that supplies the fixed 1013 card layout as the item layout.
     */
    constructor(parent: ViewGroup?) : this(parent, R.layout.insight_channel_card_1013_layout_view) {
    }

    init {
        timeLayout = this.findViewById(R.id.time_layout)
        cardContainer = this.findViewById(R.id.card_container)
        category = this.findViewById(R.id.category)
        theme = this.findViewById(R.id.theme)
        summary = this.findViewById(R.id.summary)
        container = this.findViewById(R.id.container)
        header = this.findViewById(R.id.header)
        // A tap opens the current sub-item together with its parent, then re-evaluates the
        // summary's read styling.
        itemView.setOnClickListener(View.OnClickListener {
            actionHelper?.openNormalDoc(currentCard, mParentCard)
            changeReadStateWith(currentCard, summary)
        })
        subscribeLayoutView = this.findViewById(R.id.subscribe)
    }

    private fun checkNightMode() {
        // The outer card takes its background from a theme attribute, and the gradient goes on the
        // inner container.
        cardContainer?.setBackgroundAttr(R.attr.yd_card_item_bg)
        val isNight: Boolean = ThemeManager.getInstance().isNightMode()
        // Cleared first, so a reused row or a switch to night mode drops any earlier gradient.
        container.background = null
        if (!isNight && mParentCard != null && mParentCard?.themebgColor != null) {
            // Runs from the parent's theme color to white; the gradient is used only in day mode
            // and only when a theme color is present.
            container.background = getGradient(mParentCard?.themebgColor!!, "#FFFFFF")
        }
    }

    private fun getGradient(HexColor1: String, HexColor2: String): GradientDrawable {
        val color1: Int = DrawableUtils.parseColor(HexColor1, R.color.white)
        val color2: Int = DrawableUtils.parseColor(HexColor2, R.color.gray_9)
        val gradientDrawable: GradientDrawable = GradientDrawable()
        val colors: IntArray = intArrayOf(color1, color2)
        // All four corners share the same small corner radius, converted to pixels.
        val radius: Float = DensityUtils.getDimensionPixelSize(R.dimen.corner_radius_small).toFloat()
        val corner: FloatArray = getCornerRadii(radius, radius, radius, radius)
        gradientDrawable.cornerRadii = corner
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.colors = colors
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        return gradientDrawable
    }

    /**
     * Repeats each corner value twice, once for the x radius and once for the y radius, to build
     * the eight-element array that cornerRadii takes.
     */
    private fun getCornerRadii(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float): FloatArray {
        val f1: Float = leftTop
        val f2: Float = leftTop
        val f3: Float = rightTop
        val f4: Float = rightTop
        val f5: Float = leftBottom
        val f6: Float = leftBottom
        val f7: Float = rightBottom
        val f8: Float = rightBottom
        return floatArrayOf(f1, f2, f3, f4, f5, f6, f7, f8)
    }

    /**
     * Styles a text view from the account's read record for the card id. A null card, an empty id
     * or a null view leaves it untouched.
     */
    fun changeReadStateWith(card: Card?, textView: YdTextView?) {
        if (card != null && !TextUtils.isEmpty(card.id) && textView != null) {
            val isRead: Boolean = AccountManager2.getInstance().isRead(card.id)
            if (isRead) {
                // The same stable-attribute flag is added here for read items and cleared in the
                // unread branch.
                textView?.addStableAttrs(0x00000002L)
                if (ThemeManager.getInstance().isNightMode()) {
                    textView?.setTextColor(ResourceUtils.getColor(R.color.search_hot_title_night))
                } else {
                    textView?.setTextColor(ResourceUtils.getColor(R.color.card_title_read_night))
                }
            } else {
                textView?.clearStableAttrs(0x00000002L)
                // Unread text goes back to the theme's primary span color attribute.
                textView?.setTextColorAttr(R.attr.textSpanColorPrimary)
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        // Registered only while attached, so detached rows get no events; this call and the
        // unregister in onDetach must stay paired.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InsightThemeSubscribeEvent) {
        // Status 1 means subscribed, and any other value counts as unsubscribed.
        val isSubscribed: Boolean = (event.getStatus() == 1)
        // Runs for every event before the theme check, so each attached row repeats the same
        // shared update.
        InsightChannelSubDataManager.subThemeId(event.getThemeId(), isSubscribed)
        // Only the card of the event's theme takes the new status.
        if (mParentCard?.themeId != event.getThemeId()) return
        mParentCard?.themeSubscribed = event.getStatus()
        // Rebinds the subscribe view with the updated parent so it shows the new status.
        subscribeLayoutView?.setData(mParentCard, actionHelper)
    }

    override fun onNightModeChanged(isNightMode: Boolean) {
        super.onNightModeChanged(isNightMode)
        // Both the gradient and the read colors depend on night mode, so both are recomputed.
        checkNightMode()
        changeReadStateWith(currentCard, summary)
    }

    override fun onBindViewHolder(card: InsightCard?, data: ActionHelperRelatedData?) {
        super.onBindViewHolder(card, data)
        mParentCard = card
        if (mParentCard != null) {
            // Only the first sub-channel item is shown; with an empty list, currentCard is not
            // reassigned.
            if (mParentCard!!.subChannelList.size > 0) {
                currentCard = mParentCard!!.subChannelList[0]
            }
            categoryText = mParentCard!!.category
            category.text = categoryText
            theme.text = mParentCard!!.theme
            // A null date leaves the time view as it was, per Insight1013TimeLayoutView.setData.
            timeLayout.setData(if (currentCard != null) currentCard!!.date else null)
            summary.text = if (currentCard != null) currentCard!!.title else null
            checkNightMode()
            // Applied after the summary text is set, so the fresh title gets the read or unread
            // colors.
            changeReadStateWith(currentCard, summary)
            subscribeLayoutView?.setData(mParentCard, actionHelper)
            // The header shows only when insightChannelLink is true.
            header?.visibility = if (mParentCard != null && mParentCard!!.insightChannelLink) View.VISIBLE else View.GONE
        }
    }
}
