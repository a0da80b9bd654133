/*
 * Binds one row of a ranked ReBangCard list: the title, a formatted hot count, a rank badge taken
 * from the adapter position, and an optional tag label. On the first bind it builds a
 * ReBangCardViewHelper from the adapter and refresh data in relatedData and keeps it in
 * actionHelper, which the row click later uses to open the card. The measured title width then
 * decides whether the hot count and tag stay visible. Subclasses supply their own layout through
 * the two-argument constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.rebang

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.bytedance.sdk.openadsdk.R
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.ReBangCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.ReBangCardViewHelper
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter
import com.wellatro.nightmode.widget.YdConstraintLayout

import unnamed.CommentTextHelper
import unnamed.DensityUtils
import unnamed.DurationFormatter
import unnamed.EmojiTextFormatter
import unnamed.EmotionManager
import unnamed.FontSizeManager

open class ReBangCardViewHolder : NewsBaseViewHolder<ReBangCard, ReBangCardViewHelper<ReBangCard>> {
    /**
     * The one-argument form uses the default row layout; ReBangCardBottomViewHolder passes
     * another.
     */
    constructor(parent: ViewGroup?) : this(parent, 2131559022)

    /**
     * The helper is null here and is built in onBindViewHolder, because the adapter only arrives
     * with relatedData at bind time.
     */
    constructor(parent: ViewGroup?, @LayoutRes layoutRes: Int) : super(parent, layoutRes, null)

    val cl_rebang_item: YdConstraintLayout by lazy { itemView.findViewById<YdConstraintLayout>(R.id.cl_rebang_item) }
    val tv_rebang_rank: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_rebang_rank) }
    val rt_rebang_title: ReadStateTitleView by lazy { itemView.findViewById<ReadStateTitleView>(R.id.rt_rebang_title) }
    val tv_rebang_hot: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_rebang_hot) }
    val tv_rebang_tag: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_rebang_tag) }
    val iv_rebang_rank: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_rebang_rank) }

    /**
     * True only for 爆, 热 and 新, so rows tagged 荐, 直播 or 独家 are measured against the wider no-tag
     * limit even though their tag is shown.
     */
    private fun canShowTag(): Boolean {
        return TextUtils.equals(card?.tagWord, "爆")
                || TextUtils.equals(card?.tagWord, "热")
                || TextUtils.equals(card?.tagWord, "新")
    }

    /**
     * Null or empty input becomes an empty string. The shared ellipsized flag is cleared before
     * the call, so the check after it reflects only this text.
     */
    private fun getStringSingle(replyContent: CharSequence?, textSize: Float): CharSequence {
        CommentTextHelper.ellipsized = false

        val replyContentText = if (TextUtils.isEmpty(replyContent)) "" else replyContent.toString()

        val inputText = CommentTextHelper.ellipsize(EmotionManager.parse(replyContentText), 1, 80, 60f, textSize)

        val ssb = SpannableStringBuilder(EmojiTextFormatter.format(inputText, textSize))

        //被截断生成省略号
        if (CommentTextHelper.ellipsized) {
            ssb.append("...")
        }
        return ssb
    }


    override fun onBindViewHolder(card: ReBangCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(card, relatedData)

        // Created once per holder and reused on rebinds. A null relatedData or adapter fails the
        // non-null cast and throws.
        if (null == actionHelper) {
            actionHelper = ReBangCardViewHelper<ReBangCard>(relatedData?.adapter as INewsAdapter, context,
                    relatedData?.refreshData)
        }

        rt_rebang_title.text = card?.title
        // Every ".0" is removed from the formatted count. A null hotNum leaves the text null.
        tv_rebang_hot.text = card?.hotNum?.let { DurationFormatter.formatCount(it).replace(".0", "") }
        tv_rebang_hot.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scale(13f))
        // Hidden only when a card exists and hotNum is exactly 0; a null card or null hotNum stays
        // visible.
        if (card != null && card.hotNum == 0) {
            tv_rebang_hot.visibility = View.GONE
        } else {
            tv_rebang_hot.visibility = View.VISIBLE
        }

        // Each branch below resets this size with setTextSize(float), which also uses sp.
        tv_rebang_rank.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scale(14f))
        // The raw adapter position is the rank number. Positions 1 to 3 get a badge drawable and
        // white 11sp text. Every other position, including 0 and NO_POSITION (-1), shows plain
        // 14sp text with the badge cleared.
        val adaper_pos = adapterPosition
        when (adaper_pos) {
            1 -> {
                iv_rebang_rank.setBackground(resources.getDrawable(2131233022))
                tv_rebang_rank.setText(adaper_pos.toString())
                tv_rebang_rank.setTextSize(FontSizeManager.scale(11f))
                tv_rebang_rank.setTextColor(resources.getColor(R.color.white))
            }
            2 -> {
                iv_rebang_rank.setBackground(resources.getDrawable(2131233024))
                tv_rebang_rank.setText(adaper_pos.toString())
                tv_rebang_rank.setTextSize(FontSizeManager.scale(11f))
                tv_rebang_rank.setTextColor(resources.getColor(R.color.white))
            }
            3 -> {
                iv_rebang_rank.setBackground(resources.getDrawable(2131233023))
                tv_rebang_rank.setText(adaper_pos.toString())
                tv_rebang_rank.setTextSize(FontSizeManager.scale(11f))
                tv_rebang_rank.setTextColor(resources.getColor(R.color.white))
            }
            else -> {
                iv_rebang_rank.setBackground(null)
                tv_rebang_rank.setText(adapterPosition.toString())
                tv_rebang_rank.setTextSize(FontSizeManager.scale(14f))
                tv_rebang_rank.setTextColor(resources.getColor(2131100657))
            }
        }
        // 荐, 直播 and 独家 share one background and color. Any other value, or null, hides the view so
        // a recycled holder does not keep a previous tag.
        when (card?.tagWord) {
            "爆" -> {
                tv_rebang_tag.setBackgroundResource(2131233018)
                tv_rebang_tag.setTextColor(tv_rebang_tag.resources.getColor(2131100504))
                tv_rebang_tag.text = "爆"
                tv_rebang_tag.visibility = View.VISIBLE
            }
            "热" -> {
                tv_rebang_tag.setBackgroundResource(2131233020)
                tv_rebang_tag.setTextColor(tv_rebang_tag.resources.getColor(2131100506))
                tv_rebang_tag.text = "热"
                tv_rebang_tag.visibility = View.VISIBLE
            }
            "荐" -> {
                tv_rebang_tag.setBackgroundResource(2131233019)
                tv_rebang_tag.setTextColor(tv_rebang_tag.resources.getColor(2131100505))
                tv_rebang_tag.text = "荐"
                tv_rebang_tag.visibility = View.VISIBLE
            }
            "新" -> {
                tv_rebang_tag.setBackgroundResource(2131233021)
                tv_rebang_tag.setTextColor(tv_rebang_tag.resources.getColor(2131100507))
                tv_rebang_tag.text = "新"
                tv_rebang_tag.visibility = View.VISIBLE
            }
            "直播" -> {
                tv_rebang_tag.setBackgroundResource(2131233019)
                tv_rebang_tag.setTextColor(tv_rebang_tag.resources.getColor(2131100505))
                tv_rebang_tag.text = "直播"
                tv_rebang_tag.visibility = View.VISIBLE
            }
            "独家" -> {
                tv_rebang_tag.setBackgroundResource(2131233019)
                tv_rebang_tag.setTextColor(tv_rebang_tag.resources.getColor(2131100505))
                tv_rebang_tag.text = "独家"
                tv_rebang_tag.visibility = View.VISIBLE
            }
            else -> tv_rebang_tag.visibility = View.GONE
        }

        //获取文字的实际宽度
        val textwidth = rt_rebang_title.paint.measureText(card?.title) + DensityUtils.dp(8f)

        //相关数据中只有数字的宽度
        val re_screen_width = DensityUtils.screenWidth() - DensityUtils.dp(82f)

        //显示标签时的可用宽度
        val width = if (canShowTag()) DensityUtils.screenWidth() - DensityUtils.dp(98f) else re_screen_width

        // This check runs after the visibility set above, so it overrides it. Example: if
        // screenWidth() is 1080 and dp(98f) is 294, a row tagged 热 has a limit of 786. A title
        // measuring 780 plus an 8dp padding of 24 gives 804, which exceeds the limit and hides
        // both the count and the tag.
        if (textwidth > width) {
            tv_rebang_hot.visibility = View.GONE
            tv_rebang_tag.visibility = View.GONE
        }

        // The listener captures this bind's card, and actionHelper was set earlier in the bind, so
        // the !! holds. adapterPosition is read when the click happens, not when the row was
        // bound.
        cl_rebang_item.setOnClickListener {
            if (card != null) {
                actionHelper!!.openItem(card, adapterPosition)
            }
        }
    }
}
