/*
 * Binds a hot-spot card whose contentList holds up to three entries: the first entry is drawn by a
 * view that a subclass supplies through getChildren, and the entries at index 1 and 2 fill the two
 * fixed rows ll_top2 and ll_top3, each with a short tag and a title. The init block finds the
 * fixed rows and makes their clicks act on whatever card is bound when the click happens. It then
 * asks the subclass for its first-entry view and registers for font size changes. onBindViewHolder
 * stores the item, fills the two rows, then calls showItemDate, which reapplies font sizes and
 * lets subclasses draw the first entry.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.wellatro.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonOrTemplateHelper
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdTextView
import unnamed.FontSizeManager

/**
 * News list view holder for a themed [MajorHotSpotCard]; the first entry is supplied by [getChildren]
 */
abstract class NewsWithThemeBaseImageViewHolder(parent: ViewGroup) : BaseItemViewHolderWithExtraData<MajorHotSpotCard, CommonOrTemplateHelper>(parent, R.layout.card_news_with_theme, CommonOrTemplateHelper()), FontSizeManager.FontSizeListener {


    lateinit var mTag2View: YdTextView
    lateinit var mTag2Content: YdTextView
    lateinit var mYdTop2LinearLayout: YdLinearLayout
    lateinit var mYdTop3LinearLayout: YdLinearLayout
    lateinit var mTag3View: YdTextView
    lateinit var mTag3Content: YdTextView
    lateinit var mYdContainerView: YdLinearLayout
    lateinit var mYdTop1LinearLayout: View
    lateinit var mYdcontentView: YdLinearLayout

    lateinit var helper: CommonOrTemplateHelper
    /**
     * Replaced on every bind and read by the row click listeners, so a click acts on the card
     * bound at that moment, not on the one bound when the listener was created.
     */
    lateinit var Card: MajorHotSpotCard

    init {
        with(itemView) {
            mYdContainerView = findViewById(R.id.ll_news_with_theme_card)
            mYdTop2LinearLayout = findViewById(R.id.ll_top2)
            mYdTop3LinearLayout = findViewById(R.id.ll_top3)
            mTag2View = findViewById(R.id.ll_top2_news_tag)
            mTag2Content = findViewById(R.id.ll_top2_news_content)
            mTag3View = findViewById(R.id.ll_top3_news_tag)
            mTag3Content = findViewById(R.id.ll_top3_news_content)
        }
        // The second row acts on contentList[1] of the bound card, and the third row below acts on
        // contentList[2], each cast to Card.
        mYdTop2LinearLayout.setOnClickListener {
            actionHelper.generalAction(context, Card.contentList[1] as Card)
        }
        mYdTop3LinearLayout.setOnClickListener {
            actionHelper.generalAction(context, Card.contentList[2] as Card)
        }
        // Called from the base init, so the subclass's getChildren runs before the subclass's own
        // property initialisers; whatever view it returns is kept as the first-entry row.
        mYdTop1LinearLayout = getChildren()
        // Registers this holder so that onFontSizeChange runs again whenever FontSizeManager
        // reports a new global size.
        FontSizeManager.addListener(this)
    }

    abstract fun getChildren(): View

    /**
     * Tags start from 12 and titles from 16 before FontSizeManager scales them; updateFontSize
     * then lets a subclass size the views of its own first entry.
     */
    override fun onFontSizeChange() {
        mTag2View?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaledSize(12f))
        }
        mTag3View?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaledSize(12f))
        }
        mTag2Content?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP,  FontSizeManager.scaledSize(16f))
        }
        mTag3Content?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaledSize(16f))
        }

        updateFontSize()
    }

    open fun updateFontSize() = Unit


    /**
     * Runs at the end of every bind; the base version only reapplies font sizes, and overrides
     * call super before they draw the first entry.
     */
    open fun showItemDate(item: MajorHotSpotCard) {
        onFontSizeChange()
    }

    override fun onBindViewHolder(item: MajorHotSpotCard, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(item, relatedData)
        // relatedData is passed on only when both the normal helper and the new data exist;
        // otherwise the helper keeps the data it already holds.
        if (actionHelper?.normalHelper != null && relatedData != null) {
            actionHelper?.normalHelper?.updateRelatedData(relatedData)
        }
        Card = item
        // Both rows are hidden first so that rows from a previously bound card do not stay visible
        // when this card has fewer entries or entries with empty titles.
        mYdTop2LinearLayout.visibility = View.GONE
        mYdTop3LinearLayout.visibility = View.GONE
        // At least two entries are needed, because index 0 belongs to the subclass; the loop runs
        // over every later index, but only indexes 1 and 2 have a branch, so further entries are
        // ignored.
        if (!item.contentList.isNullOrEmpty() && item.contentList.size >= 2) {
            for (i in 1 until item.contentList.size) {
                // An entry with an empty title is skipped, which leaves its row hidden.
                if (TextUtils.isEmpty((item.contentList[i] as Card).title)) {
                    continue
                }
                var subTitle = item.contentList[i].sub_title
                when (i) {
                    1 -> {
                        mYdTop2LinearLayout.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(subTitle)) {
                            mTag2View.visibility = View.VISIBLE
                            // Tags keep at most four characters: a six-character subtitle shows
                            // its first four, and a three-character one is shown whole.
                            if (subTitle.length >= 4) {
                                subTitle = subTitle.substring(0, 4)
                            }
                            mTag2View.text = subTitle
                        } else {
                            mTag2View.visibility = View.GONE
                        }
                        mTag2Content.text = (item.contentList[i] as Card).title
                    }
                    2 -> {
                        mYdTop3LinearLayout.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(subTitle)) {
                            mTag3View.visibility = View.VISIBLE
                            if (subTitle.length >= 4) {
                                subTitle = subTitle.substring(0, 4)
                            }
                            mTag3View.text = subTitle
                        } else {
                            mTag3View.visibility = View.GONE
                        }
                        mTag3Content.text = (item.contentList[i] as Card).title
                    }
                }
            }
        }

        // Called even when contentList is empty or has only one entry, so font sizes and the
        // first-entry view are still refreshed.
        showItemDate(item)
    }

}
