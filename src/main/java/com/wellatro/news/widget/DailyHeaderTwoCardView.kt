/*
 * Minimal header variant that inflates its layout and shows only the theme's publish date.
 */
package com.wellatro.news.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.nightmode.widget.YdTextView

class DailyHeaderTwoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    lateinit var dateView: YdTextView

    init {
        inflate(context, 2131559588, this)

        dateView = findViewById(2131362942) // R.id.daily_subject_date
    }

    fun setData(
        dailyThemeInfo: DailyThemeInfoBean?
    ) {
        // With a null bean the date text is set to null, which a TextView shows as empty.
        dateView.text = dailyThemeInfo?.publish_date
    }
}
