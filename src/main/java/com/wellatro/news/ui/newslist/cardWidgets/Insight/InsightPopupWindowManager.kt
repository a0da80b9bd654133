/*
 * Decides whether to show a bottom popup that points the user to a channel, builds its text and
 * buttons, and keeps the read counters it depends on. All limits, counters and flags live in
 * InsightConfig, so canShow reads state that insightDocRead and close write. show calls canShow
 * itself, so callers need not check first. The window last shown is kept in popupWindow so close
 * and dismiss can hide it later; close also records in InsightConfig that the user closed it,
 * which keeps canShow false from then on.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import com.bun.miitmdid.R
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.wellatro.news.ui.navibar.NavibarHomeActivity
import unnamed.DensityUtils
import unnamed.InsightConfig
import unnamed.ReportEvent

class InsightPopupWindowManager {

    var popupWindow: PopupWindow? = null

    companion object {
        /**
         * Read once when the companion is initialised, so later changes to the configured
         * threshold are not seen by canShow.
         */
        val COUNT_TOTAL_READ = InsightConfig.getInstance().getInsightReadCountThreshold()
        /**
         * Shared instance; it is a var, so callers can replace it.
         */
        var insightPopupWindowManager = InsightPopupWindowManager()
    }

    // 几个判定条件的or
    fun canShow(): Boolean {
        // The interval is in seconds and the stored time in milliseconds; with a 3600 s interval
        // the popup stays hidden until 3,600,000 ms have passed since the stored time.
        if ((System.currentTimeMillis() - InsightConfig.getInstance().getInsightPopupLastTime() < InsightConfig.getInstance().getInsightPopupIntervalSeconds() * 1000))
            return false

        if (InsightConfig.getInstance().getInsightTotalReadCount(System.currentTimeMillis()) < COUNT_TOTAL_READ) {
            return false
        }
        if (!InsightConfig.getInstance().isInsightPopupEnabled()) return false

        // True only when all four checks pass: interval elapsed, at least COUNT_TOTAL_READ reads
        // counted, popup enabled, and not closed by the user.
        return !InsightConfig.getInstance().isInsightPopupClosed()
    }

    fun show(context: Context, view: View, cType: String, page: Int) {
        if (!canShow()) return

        val popupView = LayoutInflater.from(context).inflate(R.layout.insight_popup_layout, null, false)
        popupView.findViewById<TextView>(R.id.txt_desc).text = getHighLightText(context)
        popupView.findViewById<View>(R.id.img_close).setOnClickListener {
            // Reports the click, then calls close, which also marks the popup closed in
            // InsightConfig, unlike the go-now path.
            ReportEvent.Builder(2502).page(page).moduleId(6660).clickObj("close_drainage").cType(cType)
                .submit()
            close()
        }
        popupView.findViewById<TextView>(R.id.txt_now).setOnClickListener {
            // The channel launch needs an Activity; with any other Context the tap does nothing,
            // not even the report.
            if (context is Activity) {
                NavibarHomeActivity.launchToChannel(context, "e2959951", false)
                ReportEvent.Builder(2502).page(page).moduleId(6660).clickObj("go_now").cType(cType)
                    .submit()
                // Only hides the window; the closed flag stays unset, so canShow may allow the
                // popup again once its other conditions hold.
                dismiss()
            }
        }

        // Width is the screen width minus 30 dp and height a fixed 60 dp; it sits 64 dp above the
        // bottom edge, centred horizontally.
        popupWindow = PopupWindow(popupView, DensityUtils.getScreenWidth() - DensityUtils.dp2px(30F), DensityUtils.dp2px(60F))
        popupWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(64F))

        // Reported only when the window was actually shown, since a false canShow returns earlier.
        ReportEvent.Builder(2501).page(page).moduleId(6660).cType(cType).submit()
    }

    private fun getHighLightText(context: Context): CharSequence {
        val spBuilder = SpannableStringBuilder()
        val eventStr = InsightConfig.getInstance().getInsightFormatString()
        val highLightStr = InsightConfig.getInstance().getInsightHighlightString()
        // Tokens are separated by underscores; the first marks where the read count goes, and the
        // optional second is kept and coloured.
        val strList = highLightStr.split("_")

        // The count is padded with spaces and followed by 篇; the first token itself never appears
        // in the result.
        val countStr = " ${InsightConfig.getInstance().getInsightDocReadCount(System.currentTimeMillis())}篇 "
        val firstStartPos = eventStr.indexOf(strList[0])
        spBuilder.append(eventStr.substring(0, firstStartPos))

        val resource = context.resources
        appendStringToBuilder(resource, spBuilder, countStr, R.color.red_yellow)
        // Example: format "read A then B!", highlight "A_B", count 5 gives "read " + coloured " 5篇
        // " + " then " + coloured "B"; with two tokens the text after the second is not appended,
        // with one token everything after it is.
        if (strList.size > 1) {
            val secondStartPos = eventStr.indexOf(strList[1])
            spBuilder.append(eventStr.substring(firstStartPos + strList[0].length, secondStartPos))
            appendStringToBuilder(resource, spBuilder, strList[1], R.color.red_yellow)
        } else {
            spBuilder.append(eventStr.substring(firstStartPos + strList[0].length))
        }
        return spBuilder
    }

    private fun appendStringToBuilder(res: Resources, spBuilder: SpannableStringBuilder, countStr: String, colorRes: Int) {
        val start = spBuilder.length
        spBuilder.append(countStr)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards from taking on the colour.
        spBuilder.setSpan(
            ForegroundColorSpan(res.getColor(colorRes)),
            start, start + countStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun insightDocRead() {
        // One timestamp is used for both the read time and the count increment.
        val current = System.currentTimeMillis()
        InsightConfig.getInstance().setInsightDocReadTime(current)
        InsightConfig.getInstance().increaseInsightDocReadCount(current)
    }

    fun close() {
        // popupWindow is null until show has displayed one, so a call before that only writes the
        // closed flag.
        popupWindow?.dismiss()
        InsightConfig.getInstance().closeInsightPopup()
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
