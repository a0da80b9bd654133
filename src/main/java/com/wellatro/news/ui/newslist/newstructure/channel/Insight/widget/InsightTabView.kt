/*
 * A tab view inflated from a fixed layout that holds a label and an indicator image.
 * changeTabClick restyles both for the selected or unselected state, picking colours and images by
 * the theme's brightness flag.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.media.R
import com.wellatro.nightmode.widget.YdLinearLayout
import unnamed.ResourceUtils
import unnamed.ThemeManager

class InsightTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : YdLinearLayout(context, attrs, defStyle) {
    val textView: TextView
    val tabIndicator: ImageView

    /**
     * Selection state is remembered so the no-argument changeTabClick can reapply styling, for
     * example after a night mode switch.
     */
    private var choose = false

    init {
        LayoutInflater.from(context).inflate(2131559460, this)
        textView = findViewById(R.id.text)
        tabIndicator = findViewById(R.id.tab_indicator)
    }

    fun changeTabClick(tabChoose: Boolean) {
        this.choose = tabChoose
        changeTabClick()
    }

    fun changeTabClick() {
        // Read on each call, so restyling follows the current theme rather than the one at
        // inflation.
        val brightness = ThemeManager.getInstance().systemBrightness()
        if (choose) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setTextColor(ResourceUtils.getColor(if (brightness) 2131100727 else 2131100726))
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabIndicator.setImageResource(if (brightness) 2131232248 else 2131232247)
        } else {
            // Both states use 16sp; only colour, weight and indicator image differ, and the
            // unselected image does not depend on brightness.
            tabIndicator.setImageResource(2131233751)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setTextColor(ResourceUtils.getColor(if (brightness) 2131100672 else 2131100667))
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

}
