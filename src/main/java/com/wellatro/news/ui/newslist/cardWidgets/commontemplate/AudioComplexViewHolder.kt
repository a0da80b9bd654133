/*
 * Shows an audio group card as a horizontal, page-snapping row of sub-items and reports which
 * sub-items were seen. Each bind rebuilds the adapter, layout manager and MyPagerSnapHelper on the
 * one RecyclerView found at construction. It detaches the old snap helper and scroll listener
 * first, so none pile up on the reused view. onAttach reports the first sub-item, and the scroll
 * listener reports again when scrolling settles.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate

import androidx.media.R
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration
import com.wellatro.news.ui.newslist.cardWidgets.hotfocus.HotFocusCardViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.AudioGroupCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger

import unnamed.ItemDimens
import unnamed.CardExposureReporter

class AudioComplexViewHolder(viewGroup: ViewGroup?) : BaseItemViewHolderWithExtraData<AudioGroupCard, IActionHelper<AudioGroupCard>>(viewGroup, R.layout.card_audio_complex, null) {
    /**
     * Looked up once and reused across binds, so anything added to it must be removed or guarded
     * on rebind.
     */
    private val recyclerView: TouchEventDealSelfRecyclerView = findViewById(R.id.rv_complex)
    private lateinit var adapter: AudioComplexAdapter
    private lateinit var snapHelper: MyPagerSnapHelper
    override fun onAttach() {
        super.onAttach()
        // Reports the first sub-item as exposed on attach; an empty list reports no item.
        CardExposureReporter.getInstance().onSubCardExposed(relatedData.refreshData, layoutPosition, card as Card?, 0, if (card == null || card?.contentList == null) null else card?.contentList?.getOrNull(0))
    }

    override fun onBindViewHolder(card: AudioGroupCard?, actionHelperRelatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(card, actionHelperRelatedData)
        mCard = card
        // A SnapHelper throws if the RecyclerView already has a fling listener, and detaching the
        // previous helper clears its fling and scroll listeners.
        if (::snapHelper.isInitialized) snapHelper.attachToRecyclerView(null)
        snapHelper = MyPagerSnapHelper()
        // Requires non-null related data, and the !! also keeps it non-null inside the scroll
        // listener below.
        adapter = AudioComplexAdapter(actionHelperRelatedData!!, context)
        adapter.addFindMoreView(recyclerView)
        if (card != null) {
            adapter.setData(card.contentList)
        }
        // The decoration survives rebinds, so adding it every time would stack the spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(HotFocusCardViewHolder.ITEM_DIVIDE, ItemDimens.ITEM_DEFAULT_MARGIN,
                    ItemDimens.ITEM_DEFAULT_MARGIN))
        }
        recyclerView.layoutManager = ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false)
        // Clears any leftover fling listener so the attach at the end of setup cannot fail.
        recyclerView.onFlingListener = null
        recyclerView.adapter = adapter
        lastPosition = 0
        // The snap helper subtracts this from each distance, so a snapped item's decorated start
        // rests this far past the padding; e.g. margin 16 and divide 8 give 8 pixels.
        snapHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - HotFocusCardViewHolder.ITEM_DIVIDE)
        snapHelper.hasFindMoreView(true)
        snapHelper.attachToRecyclerView(recyclerView)
        // A new scroll listener is added on every bind and the previous one is removed.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Despite the names, these are the first and last partly visible positions.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val firstCompletelyVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Runs on every state change unless the adapter's final item is at least partly
                // visible.
                if (lastCompletelyVisibleItemPosition != adapter.itemCount - 1) adapter.reSetView()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the item before the last visible one is reported; if
                    // the last visible position is 0, num is -1 and nothing is reported.
                    val num = lastCompletelyVisibleItemPosition - 1
                    // card and actionHelperRelatedData are this bind's captured parameters, while
                    // layoutPosition is read when scrolling stops.
                    if (num >= 0) CardExposureReporter.getInstance().onSubCardExposed(actionHelperRelatedData.refreshData, layoutPosition, card, num, card!!.contentList[num])
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener!!)
        // Lets the adapter request a smooth scroll on this RecyclerView.
        adapter.setScrollToPositionInterFace(object : AudioComplexAdapter.ScrollToPositionInterFace {
            override fun scrollToPosition(position: Int) {
                recyclerView.smoothScrollToPosition(position)
            }
        })
    }

    private fun storageCardExposeOnlineInfo(layoutManager: RecyclerView.LayoutManager) {
        CardExposureReporter.getInstance().storeCardExposeOnlineInfo(relatedData.refreshData, layoutManager, layoutPosition, mCard, mCard?.contentList)
    }

    private var mCard: AudioGroupCard? = null
    private var lastPosition: Int = -1
    /**
     * Kept so the next bind can remove it before adding its own.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
}
