/*
 * Binds a two-level card to a list row made of a title and up to three article slots, each slot a
 * frame holding a text view and a divider. setData shows only as many slots as the card has items,
 * ignoring any past the third. It wires clicks for the title and each slot, and reports exposure
 * for each shown item and then for the card through the base holder. Each item's text is led by a
 * short tag drawn as an image span. The text is laid out twice so the tag's vertical offset can
 * depend on whether the text wraps.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import com.wellatro.news.R
import android.content.Context
import android.graphics.Point
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse.TwoLevelCard
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.QuickNewsTextView
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.TipsDrawable
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData

import unnamed.DensityUtils
import unnamed.ResourceUtils

class TwoLevelCombineHolder(itemView: View) : TwoLevelExposeReportHolder(itemView) {

    private var bean: TwoLevelCard? = null
    /**
     * Stays -1 until setData runs, and is passed to both click handlers.
     */
    private var newsDuration: Int = -1;

    private val tvTitle: TextView
    private val tv1: QuickNewsTextView
    private val tv2: QuickNewsTextView
    private val tv3: QuickNewsTextView
    private val fl1: FrameLayout
    private val fl2: FrameLayout
    private val fl3: FrameLayout

    private val divider1: View
    private val divider2: View
    private val divider3: View

    private val tvArray: Array<QuickNewsTextView>;
    private val flArray: Array<FrameLayout>;
    private val dividerArray: Array<View>;

    /**
     * A single empty RefreshData, created on first use and shared by the title and item click
     * handlers.
     */
    private val refreshData: RefreshData by lazy { RefreshData.emptyData("") }

    init {
        tvTitle = itemView.findViewById(R.id.tv_title)
        tv1 = itemView.findViewById(R.id.tv_1)
        tv2 = itemView.findViewById(R.id.tv_2)
        tv3 = itemView.findViewById(R.id.tv_3)
        fl1 = itemView.findViewById(R.id.fl_1)
        fl2 = itemView.findViewById(R.id.fl_2)
        fl3 = itemView.findViewById(R.id.fl_3)
        divider1 = itemView.findViewById(R.id.v_divider_1)
        divider2 = itemView.findViewById(R.id.v_divider_2)
        divider3 = itemView.findViewById(R.id.v_divider_3)

        tvArray = arrayOf(tv1, tv2, tv3);
        flArray = arrayOf(fl1, fl2, fl3);
        dividerArray = arrayOf(divider1, divider2, divider3);

        // The card is read when the click happens, so a click before setData does nothing.
        tvTitle.setOnClickListener {
            bean?.let {
                twoLevelActionHelper.clickTitle(it, itemView.context, refreshData, adapterPosition - 1, newsDuration);
            }
        }
    }

    /**
     * Measures the view at most as wide as the screen minus 31dp on each side, with unbounded
     * height, and returns the line count. For example, a 1080 px screen at density 3 gives 1080 -
     * 2 * 93 = 894 px.
     */
    private fun measureTextCount(tv: TextView): Int {
        val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
        val display = wm.defaultDisplay;
        val point = Point();
        display.getSize(point);

        tv.measure(View.MeasureSpec.makeMeasureSpec(point.x - DensityUtils.dpToPx(31f) * 2,
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        return tv.lineCount;
    }

    fun setData(card: TwoLevelCard, duration: Int) {
        bean = card;
        newsDuration = duration;
        tvTitle.text = card.title;

        // A recycled row may have shown more items before, so every slot is hidden first and only
        // the slots in use are shown again.
        flArray.forEach {
            it.visibility = View.GONE
        }

        card.contentList.forEachIndexed { index, itemsBean ->
            if (index <= tvArray.size - 1) {
                flArray[index].visibility = View.VISIBLE;
                // Only the last item of the whole list hides its divider. With five items, the
                // third slot keeps its divider visible.
                if (index == card.contentList.size - 1) {
                    dividerArray[index].visibility = View.GONE;
                } else {
                    dividerArray[index].visibility = View.VISIBLE;
                }

                setDrawableInTxt(tvArray[index], itemsBean.label_text, itemsBean.title, ResourceUtils.getColor(R.color.CO2));
                flArray[index].setOnClickListener {
                    twoLevelActionHelper.clickArticleItem(itemsBean, adapterPosition - 1, itemView.context, refreshData, newsDuration);
                };
                // Reports exposure per item with its slot index, followed by the card-level report
                // once the loop ends.
                storage(card, itemsBean, index);
            }
        }

        storageOuterCard(card);
    }

    /**
     * Puts the tag in front of the text as an image span, then builds the span a second time with
     * an offset chosen from the measured line count.
     */
    fun setDrawableInTxt(tv: QuickNewsTextView, tips: String, str: String, color: Int) {
        // An empty tag gives plain text with no span.
        if (tips.isEmpty()) {
            tv.text = str;
            return;
        }
        var tipsRaw = tips;
        // Only the first two characters of a longer tag are kept.
        if (tipsRaw.length > 2) {
            tipsRaw = tipsRaw.substring(0, 2);
        }

        val sb: SpannableStringBuilder = SpannableStringBuilder();
        // The font's line height is passed to the drawable.
        val startHeight = tv.paint.fontMetrics.bottom - tv.paint.fontMetrics.top;
        // The vertical offset is 20% of the paint's font spacing.
        var offset = tv.paint.getFontMetricsInt(null) * 0.2f;

        var spannable: SpannableString = SpannableString(tipsRaw);
        var draw: TipsDrawable = TipsDrawable(tipsRaw, DensityUtils.dpToPx(36f),
                DensityUtils.dpToPx(17f), startHeight, offset, color);
        var span: ImageSpan = ImageSpan(draw);
        draw.setBounds(0, 0, DensityUtils.dpToPx(41f), DensityUtils.dpToPx(17f));
        // The image span covers every tag character, so the drawable replaces them in the text.
        spannable.setSpan(span, 0, tipsRaw.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(spannable).append(str);
        // This first pass exists so the view has text to measure; its offset is always the full
        // value.
        tv.text = sb;

        // Single-line text gets no vertical offset on the tag
        val tif = if (measureTextCount(tv) < 2) 0f else offset;
        // The offset is fixed when the drawable is built, so the span, drawable and builder are
        // made again with tif.
        sb.clear();

        spannable = SpannableString(tipsRaw);
        draw = TipsDrawable(tipsRaw, DensityUtils.dpToPx(36f),
                DensityUtils.dpToPx(17f), startHeight, tif, color);
        span = ImageSpan(draw);
        draw.setBounds(0, 0, DensityUtils.dpToPx(41f), DensityUtils.dpToPx(17f));
        spannable.setSpan(span, 0, tipsRaw.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(spannable).append(str);
        tv.text = sb;
    }
}
