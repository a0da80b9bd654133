/*
 * Shows a theme header for an Insight card: a category image sized to the loaded picture, a
 * subscribe block, and a feedback button. setData stores the card and helper, which every click
 * handler and event handler then reads. While the view is attached it listens for
 * ThemeSubscribeEvent on the main thread. It records the new state in InsightChannelSubDataManager
 * and on the card, then re-feeds the subscribe block. Tapping the feedback button opens a dislike
 * menu, and tapping anywhere else opens the card's url.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bun.miitmdid.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager
import com.wellatro.nightmode.widget.YdLinearLayout

import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.GlideManager
import unnamed.ThemeSubscribeEvent
import unnamed.DislikeMenuDialog
import unnamed.DislikeReason
import unnamed.ImageTransition
import unnamed.ImageTarget

class Insight1016SubscribeWithFeedBackLayoutView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : YdLinearLayout(context, attributeSet, defStyle), View.OnClickListener {

    private var categoryImage: YdNetworkImageView? = null
    private var subscribeLayoutView: InsightSubscribeLayoutView? = null
    private var feedback: View? = null
    /**
     * The params are captured once at init and then changed on each image load. The cast expects
     * the image's parent in the layout to be a ConstraintLayout.
     */
    private var cateGoryLayoutParams: ConstraintLayout.LayoutParams? = null

    private var mCard: InsightCard? = null
    private var actionHelper: InsightViewHelper? = null


    init {
        val inflate = View.inflate(context, R.layout.insight_1016_subscribe_layout, this)
        categoryImage = inflate.findViewById(R.id.insight_category_img)
        cateGoryLayoutParams = categoryImage?.layoutParams as ConstraintLayout.LayoutParams?
        subscribeLayoutView = inflate.findViewById(R.id.subscribe_layout)
        feedback = inflate.findViewById(R.id.feedback)
        // The feedback view and the whole inflated root share this listener; onClick tells them
        // apart by view id.
        feedback?.setOnClickListener(this)
        inflate.setOnClickListener(this)
    }


    fun setData(value: InsightCard?, helper: InsightViewHelper?) {
        mCard = value
        actionHelper = helper
        mCard?.let { card ->
            if (card.themeCategoryTagImage.isNullOrEmpty()) {
                categoryImage?.visibility = View.GONE
            }else{
                // The image stays hidden until the load callback has sized it, so it never appears
                // at a stale size.
                categoryImage?.visibility = View.GONE
                GlideManager.with(this)
                        .load(card.themeCategoryTagImage)
                        .into(object : ImageTarget<Drawable>() {
                            override fun onResourceReady(drawable: Drawable, transition: ImageTransition<in Drawable>?) {
                                // An identity check that drops a result arriving after the view
                                // was rebound to a different card.
                                if (mCard !== card) return
                                val width = drawable.intrinsicWidth
                                val height = drawable.intrinsicHeight
                                // The view takes the drawable's intrinsic size; for example, a
                                // 48x20 drawable gives a 48x20 view.
                                cateGoryLayoutParams?.width=width
                                cateGoryLayoutParams?.height=height
                                categoryImage?.layoutParams=cateGoryLayoutParams
                                categoryImage?.visibility = View.VISIBLE
                                categoryImage?.setImageDrawable(drawable)
                            }
                        })
                categoryImage?.withImageUrl(card.themeCategoryTagImage)?.withDirectUrl(true)?.build()
            }

            // The subscribe block is fed only when a card is present; a null value leaves it
            // showing its previous data.
            subscribeLayoutView?.setData(mCard, actionHelper)
        }


    }

    private fun clickUrl() {
        // The url opens only when the card exists, its url is non-empty and a helper was supplied;
        // otherwise the tap does nothing.
        if (mCard != null && !TextUtils.isEmpty(mCard!!.url) && mCard != null && actionHelper != null) {
            val cardForUrl = mCard!!
            actionHelper!!.clickUrl(context, if (mCard != null) mCard!!.url else null, cardForUrl)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with onDetachedFromWindow, so events arrive only while the view
        // is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onClick(v: View?) {

        v?.let { view ->
            if (view.id == R.id.feedback) {
                // The dialog is anchored on the more_view child; once a reason is picked, the card
                // is first disliked and then reported.
                DislikeMenuDialog().show(context, mCard, findViewById(R.id.more_view)) { reason: DislikeReason? ->
                    actionHelper?.dislikeDoc(mCard, reason)
                    actionHelper?.reportDislikeDoc(mCard)
                }
            } else
                clickUrl()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ThemeSubscribeEvent) {
        // Only status 1 counts as subscribed; any other value is stored as unsubscribed in the
        // shared manager.
        val subed = event.subscribeStatus() == 1
        InsightChannelSubDataManager.subThemeId(event.themeId(), subed)
        // The raw status is written onto the bound card before the subscribe block is redrawn from
        // it.
        mCard?.themeSubscribed = event.subscribeStatus()
        updateSubscribeStatus(mCard)
    }

    /**
     * This replaces the bound card; calling it with no argument sets the card to null and passes
     * null to the subscribe block.
     */
    fun updateSubscribeStatus(card: InsightCard? = null) {
        mCard = card
        subscribeLayoutView?.setData(card, actionHelper)
    }

}
