/*
 * Shows an insight card's theme text above a subscribe sub-view, with a feedback button. setData
 * stores the card and helper, and the click handler later reads both. A tap on the feedback area
 * opens a dislike menu, and that menu's callback asks the helper to dislike and report the card.
 * Any other tap opens the card's URL through the helper. updateSubscribeStatus replaces the stored
 * card and rebinds only the subscribe sub-view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import com.bun.miitmdid.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.nightmode.widget.YdConstraintLayout
import com.wellatro.nightmode.widget.YdTextView

import unnamed.DislikeMenuDialog

class Insight1014SubscribeWithFeedBackLayoutView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : YdConstraintLayout(context, attributeSet, defStyle), View.OnClickListener {

    private var mCard: InsightCard? = null
    private var actionHelper : InsightViewHelper?= null

    private var theme : YdTextView?= null
    private var subscribeLayoutView : InsightSubscribeLayoutView?= null
    private var feedback : View?= null

    init {
        // View.inflate with this as root returns this, so the apply block's lookups and listener
        // act on this view.
        View.inflate(context, R.layout.card_1014_insight_subscribe_with_feedback_layout, this).apply {
            theme = findViewById(R.id.theme)
            subscribeLayoutView = findViewById(R.id.subscribeLayout)

            feedback = findViewById(R.id.feedback_layout)
            // The feedback area and the whole layout share one listener, and onClick tells them
            // apart by view id.
            feedback?.setOnClickListener(this@Insight1014SubscribeWithFeedBackLayoutView)

            setOnClickListener(this@Insight1014SubscribeWithFeedBackLayoutView)
        }
    }

    private fun clickUrl(){
        if(mCard == null){
            return
        }

        // Returns when the URL is null or empty, so no helper call is made.
        if(TextUtils.isEmpty(mCard?.url)){
            return
        }

        val card = mCard
        card?.let{
            actionHelper?.clickUrl(context, mCard?.url, card)
        }
    }

    override fun onClick(v: View?) {
        if(v != null) {
            when (v.id) {
                R.id.feedback_layout -> {
                    // The anchor view is looked up at click time. The callback's argument is
                    // passed on to dislikeDoc, and then the dislike is reported.
                    DislikeMenuDialog().show(context, mCard, findViewById(R.id.card_layout)) {
                        actionHelper?.dislikeDoc(mCard, it)
                        actionHelper?.reportDislikeDoc(mCard)
                    }
                }
                else -> {
                    clickUrl()
                }
            }
        }
    }

    fun setData(data : InsightCard?, helper: InsightViewHelper?){
        mCard = data
        actionHelper = helper
        // With null data, mCard is cleared but the previous theme text stays on screen.
        data?.let {
            theme?.text = it.theme
            subscribeLayoutView?.setData(mCard, actionHelper)
        }
    }

    /**
     * The theme text is not refreshed here, and a call with no argument sets mCard to null.
     */
    fun updateSubscribeStatus(updateCard : InsightCard? = null) {
        mCard = updateCard
        subscribeLayoutView?.setData(mCard, actionHelper)
    }
}
