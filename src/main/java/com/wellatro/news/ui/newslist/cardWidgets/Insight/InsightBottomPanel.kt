/*
 * Shows the bottom row of an Insight card, with the theme name and a feedback button. Each of the
 * three constructors inflates the same layout and attaches the same two click listeners. onBind
 * supplies the card and helper. The listeners read them only when tapped, so rebinding retargets
 * them without new listeners. Tapping the theme name opens the card's url, and tapping feedback
 * opens a dislike menu.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.bun.miitmdid.R
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.nightmode.widget.YdConstraintLayout
import com.wellatro.nightmode.widget.YdTextView

import unnamed.DislikeMenuDialog
import unnamed.DislikeReason
import unnamed.ThemeableView

class InsightBottomPanel : YdConstraintLayout, ThemeableView {
    /**
     * Assigned in every constructor right after inflation, so it is ready before onBind runs.
     */
    private lateinit var themeName: YdTextView
    private var insightViewHelper: InsightViewHelper? = null
    /**
     * Stays null until onBind; until then both listeners do nothing beyond showing the dialog.
     */
    private var card: InsightCard? = null

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.insight_bottom_panel, this)
        themeName = findViewById(R.id.insight_theme_name)
        themeName.setOnClickListener(
            OnClickListener {
                // The url click builds a fresh InsightViewHelper rather than using the one passed
                // to onBind, and it does nothing while no card is bound.
                card?.also { insightCard ->
                    InsightViewHelper().clickUrl(getContext(), card?.url, insightCard)
                }
            }
        )
        // The dislike menu is anchored on the tapped view; the chosen reason is passed to
        // dislikeDoc and then reportDislikeDoc, and both are skipped while no helper is bound.
        findViewById<View>(R.id.feedback).setOnClickListener(
                OnClickListener { view: View? ->
                    DislikeMenuDialog().show(getContext(), card, view) { reason: DislikeReason? ->
                        insightViewHelper?.dislikeDoc(card, reason)
                        insightViewHelper?.reportDislikeDoc(card)
                    }
                })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.insight_bottom_panel, this)
        themeName = findViewById(R.id.insight_theme_name)
        themeName.setOnClickListener(OnClickListener { view: View? ->
            card?.also {
                InsightViewHelper().clickUrl(getContext(), card?.url, it)
            }
        })
        findViewById<View>(R.id.feedback).setOnClickListener(OnClickListener { view: View? ->
            DislikeMenuDialog().show(getContext(), card, view) { reason: DislikeReason? ->
                insightViewHelper?.dislikeDoc(card, reason)
                insightViewHelper?.reportDislikeDoc(card)
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.insight_bottom_panel, this)
        themeName = findViewById(R.id.insight_theme_name)
        themeName.setOnClickListener(OnClickListener { view: View? ->
            card?.also {
                InsightViewHelper().clickUrl(getContext(), card?.url, it)
            }
        })
        findViewById<View>(R.id.feedback).setOnClickListener(OnClickListener { view: View? ->
            DislikeMenuDialog().show(getContext(), card, view) { reason: DislikeReason? ->
                insightViewHelper?.dislikeDoc(card, reason)
                insightViewHelper?.reportDislikeDoc(card)
            }
        })
    }

    /**
     * Delegates to the superclass unchanged.
     */
    override fun setTheme(theme: Resources.Theme?) {
        super.setTheme(theme)
    }

    /**
     * This only stores references and sets the text, so it can be called again on each rebind; a
     * null card clears the theme name.
     */
    fun onBind(card: InsightCard?, insightViewHelper: InsightViewHelper) {
        this.card = card
        this.insightViewHelper = insightViewHelper
        themeName.text = card?.theme
    }
}
