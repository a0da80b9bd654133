/*
 * Header card for a daily theme that shows its date, title and summary along with a subscribe
 * control. setData stores the theme bean and channel and fills the text views. setHelper attaches
 * the title click, which asks the helper to open the theme's profile and sends a report event.
 * Because the click reads channelFromId, setData must run before the title is tapped.
 */
package com.wellatro.news.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatro.news.ui.newslist.cardWidgets.daily.SubscribeTextView
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.news.ui.newslist.newstructure.card.helper.DailyCardViewHelper
import com.wellatro.nightmode.widget.YdTextView
import unnamed.ReportEvent

class DailyHeaderOneCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    lateinit var dateView: YdTextView

    lateinit var ownerView: YdTextView

    lateinit var descView: YdTextView

    lateinit var subscribeView: SubscribeTextView

    /**
     * Each setData replaces this, so the click handler uses the bean that is current at tap time.
     */
    private var themeInfo: DailyThemeInfoBean? = null

    private lateinit var channelFromId: String

    init {
        inflate(context, 2131559587, this)

        dateView = findViewById(2131362942) // R.id.daily_subject_date
        ownerView = findViewById(2131362944) // R.id.daily_subject_owner
        descView = findViewById(2131362943) // R.id.daily_subject_desc
        subscribeView = findViewById(2131362945) // R.id.daily_subscribe
    }

    private fun setClickListener(helper: DailyCardViewHelper<DailyPaperCard>) {
        ownerView.setOnClickListener {
            // With no bean the profile call is skipped, but the report event is still sent.
            themeInfo?.let {
                helper.profile(it)
            }
            ReportEvent.Builder(2401)
                .page(6062)
                .addParam("theme_name", themeInfo?.daily_theme_title)
                .addParam("theme_id", themeInfo?.daily_theme_id)
                .addParam("doc_id", themeInfo?.daily_docid)
                .channel(channelFromId)
                .send()
        }
    }

    fun setData(
        dailyThemeInfo: DailyThemeInfoBean?,
        channelFromId: String
    ) {
        this.channelFromId = channelFromId
        this.themeInfo = dailyThemeInfo
        dateView.text = dailyThemeInfo?.publish_date
        ownerView.text = dailyThemeInfo?.daily_theme_title
        descView.text = dailyThemeInfo?.daily_theme_summary
        // The source string is fixed to the channel value, and a missing subscription flag counts
        // as not subscribed.
        subscribeView.setData(
            dailyThemeInfo?.daily_theme_id,
            dailyThemeInfo?.daily_theme_title,
            dailyThemeInfo?.is_subscribed ?: false,
            "dailyFromChannel",
            channelFromId
        )
    }

    /**
     * Each call replaces the title's click listener, so only the latest helper is used.
     */
    fun setHelper(helper: DailyCardViewHelper<DailyPaperCard>) {
        setClickListener(helper)
    }
}
