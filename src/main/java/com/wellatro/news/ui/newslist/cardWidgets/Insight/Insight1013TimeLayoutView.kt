/*
 * Linear layout that shows a date as a two-digit day in a bundled bold font, next to a year.month
 * line. The first init block inflates the layout and looks up its views, and the second sets the
 * font. Kotlin runs init blocks in source order, so the lookups must come before the font block.
 * Otherwise dayTime would still be null there and the typeface would be skipped without error.
 * setData is the only entry point and fills both texts from one parsed date.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import com.bun.miitmdid.R
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.wellatro.nightmode.widget.YdConstraintLayout
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdTextView
import java.util.Calendar
import java.util.Date
import unnamed.ClickUtil2

class Insight1013TimeLayoutView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : YdLinearLayout(context, attributeSet, defStyle) {

    /**
     * All three start null and are filled by the first init block below.
     */
    private var container: YdConstraintLayout? = null
    private var dayTime: YdTextView? = null
    private var mouthDay: YdTextView? = null
    init {
        val timeLayout: View = inflate(context, R.layout.insight_channel_recommend_1013_layout_view, this)
        container = timeLayout.findViewById(R.id.container)
        InsightUtils.setImageViewParams(container, container?.layoutParams)
        dayTime = timeLayout.findViewById(R.id.ins_card_channel_recommend_1013_day)
        mouthDay = timeLayout.findViewById(R.id.ins_card_channel_recommend_1013_mouth)
    }

    init {
        // Loaded from the app assets on each construction and applied only to the day text.
        val typeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/DIN Alternate Bold.ttf")
        dayTime?.typeface = typeface
    }

    /**
     * A null time leaves both texts unchanged, so a reused view keeps whatever date it showed
     * before.
     */
    fun setData(time: String?) {
        if (time != null) {
            val date: Date? = ClickUtil2.parseDate(time)
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = date
            val year: Int = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, hence the +1: March reads as 2 and is shown as 3.
            val mouth: Int = calendar.get(Calendar.MONTH) + 1
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            // Zero-pads to two digits: 7 becomes "07", while 12 stays "12".
            val dayString: String = if (day < 10) "0" + day else day.toString()
            dayTime?.text = dayString
            val mouthString: String = if (mouth < 10) "0" + mouth else mouth.toString()
            // Year, a dot, then the padded month; month 3 shows as "YYYY.03".
            mouthDay?.text = "${year}.$mouthString"
        }
    }
}
