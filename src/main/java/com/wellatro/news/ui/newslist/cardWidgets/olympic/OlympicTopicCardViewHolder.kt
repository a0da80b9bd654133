/*
 * Binds an Olympic topic card: it shows the card's day or night ad picture, fills a nested list
 * with the card's children through a new OlympicTopicAdapter, and draws a divider under each row
 * with one shared Paint. While attached it listens for night mode changes. On a change it swaps
 * the ad picture, recolors the Paint and refreshes the list. The info text's click logs analytics
 * and reports a channel launch, but only when the host context is NavibarHomeActivity.
 * onNightModeChange reads mCard, so a bind with a non-null card must come first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellatro.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.navibar.NavibarHomeActivity
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.OlympicTopicCardViewHelper
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.nightmode.widget.YdRecyclerView

import unnamed.Analytics
import unnamed.DividerDecoration
import unnamed.NightModeListener
import unnamed.ThemeManager

open class OlympicTopicCardViewHolder : BaseItemViewHolderWithExtraData<OlympicTopicCard, OlympicTopicCardViewHelper<OlympicTopicCard>>, NightModeListener {

    /**
     * Set only when a bind receives a non-null card; until then, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCard: OlympicTopicCard

    val contentListView : YdRecyclerView
    /**
     * Replaced with a new adapter on every bind, built from that bind's relatedData.
     */
    lateinit var mAdapter: OlympicTopicAdapter
    private var mAd : YdNetworkImageView

    /**
     * Shared by the divider decoration, so recoloring it changes later divider draws without
     * rebuilding the decoration.
     */
    private var mPaint: Paint

    constructor(parent: ViewGroup?) : this(parent, R.layout.item_olympic_topic)

    constructor(parent: ViewGroup?, layoutRes: Int) : super(parent, layoutRes, OlympicTopicCardViewHelper()) {
        (itemView.findViewById(R.id.display_information) as TextView).setOnClickListener {
            if (context is NavibarHomeActivity) {
                // The event is flushed for the same group key right after logging, before the
                // launch is reported.
                Analytics.getInstance().logEvent("g181", "t12041")
                Analytics.getInstance().flush("g181")
                actionHelper.reportLaunchOlympicChannel(card)
            }
        }

        mAd = itemView.findViewById(R.id.ad_olympic_topic)
        contentListView = itemView.findViewById(R.id.rv_content)

        mPaint = Paint()
        mPaint.apply {
            isAntiAlias = true
            textSize = resources.getDimension(R.dimen.text_size_w1_1)
            strokeWidth = 1f
            // paintColor is a getter without a backing field, so this reads the theme in effect
            // when the holder is created.
            color = paintColor
        }
    }

    /**
     * Recomputed on each read: p2 in night mode, p3 otherwise.
     */
    val paintColor: Int
        get() {
            val colorId =
                    if (ThemeManager.getInstance().isNightMode()) R.color.p2 else R.color.p3
            return resources.getColor(colorId)
        }

    override fun onAttach() {
        super.onAttach()
        // Paired with the removal in onDetach, so theme callbacks reach this holder only while it
        // is attached.
        NightModeObservable.getInstance().addWeakListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        NightModeObservable.getInstance().removeListener(this)
    }

    /**
     * Repeats the bind's ad rule for the new mode: show and load the matching picture, or hide the
     * view when that picture is empty.
     */
    override fun onNightModeChange(isNightMode: Boolean) {
        if (isNightMode) {
            if (!TextUtils.isEmpty(mCard.cardExtend.getAdPicNight())) {
                mAd.visibility = View.VISIBLE
                mAd.withImageUrl(mCard.cardExtend.getAdPicNight())
                    .withDirectUrl(true)
                    .build()
            } else {
                mAd.visibility = View.GONE
            }
        } else {
            if (!TextUtils.isEmpty(mCard.cardExtend.getAdPic())) {
                mAd.visibility = View.VISIBLE
                mAd.withImageUrl(mCard.cardExtend.getAdPic())
                    .withDirectUrl(true)
                    .build()
            } else {
                mAd.visibility = View.GONE
            }
        }
        mPaint.color = paintColor
        // Forces the rows to rebind and redraw, so the decoration repaints with the new Paint
        // color.
        contentListView.adapter?.notifyDataSetChanged()
    }

    override fun onBindViewHolder(card: OlympicTopicCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(card, relatedData)
        mAdapter = OlympicTopicAdapter(relatedData)

        // A null card keeps the previous mCard, while the ad and list below bind from the null
        // card: the ad is hidden and the list is empty.
        if (card != null) {
            mCard = card
        }

        val data = card?.children
        // Binding uses the night or day picture to match the current theme.
        val ad = if (ThemeManager.getInstance().isNightMode()) card?.cardExtend?.getAdPicNight() else card?.cardExtend?.adPic
        if (TextUtils.isEmpty(ad)) {
            mAd.visibility = View.GONE
        } else {
            mAd.visibility = View.VISIBLE
            mAd.withImageUrl(ad)
                .withDirectUrl(true)
                .build()
        }

        contentListView.adapter = mAdapter
        // Replaces any decoration left from an earlier bind.
        while (contentListView.itemDecorationCount > 0) contentListView.removeItemDecorationAt(0)
        // The last row gets no offset and every other row gets DividerDecoration's offset; with 5
        // items, position 4 gets an empty rect.
        contentListView.addItemDecoration(object : DividerDecoration(context) {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.setEmpty()
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                // Draws over each visible child, inset by the padding plus dp_x15 on each side.
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val left = parent.paddingLeft + resources.getDimension(R.dimen.dp_x15)
                    val right = parent.width - parent.paddingRight - resources.getDimension(R.dimen.dp_x15)
                    // With child bottom 200 and bottom margin 0, top is 200 and bottom is 199, a
                    // rect one pixel high at the child's lower edge.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top - 1
                    c.drawRect(left, top.toFloat(), right, bottom.toFloat(), mPaint)
                }
            }
        })
        // A null children list binds as empty; the unchecked cast throws if children is not an ArrayList.
        mAdapter.updateData((data ?: ArrayList<Card>()) as ArrayList<Card>)
    }
}
