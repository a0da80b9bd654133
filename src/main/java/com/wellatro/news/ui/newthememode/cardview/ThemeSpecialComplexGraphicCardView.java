/*
 * Shows a theme card as a header above a horizontally scrolling list of sub-cards. The header
 * cover, the item spacing and a trailing find-more element all change with the card subtype.
 * initViews wires the list, builds both spacing decorations and attaches a FindMoreHelper.
 * _showItemData fills the header, calls updateDecorations and binds the sub-cards, so initViews
 * must run before any data is shown. The "world_cup_headline" subtype gets an ad-image cover, a
 * different end gap, no find-more element, and it ignores clicks on the card itself.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.DensityUtils;
import unnamed.FindMoreHelper;
import unnamed.ItemDimens;

public class ThemeSpecialComplexGraphicCardView extends ThemeSpecialBaseCardView
        implements FeedUiController.ISupportPaddingAdjustment {

    public TouchEventDealSelfRecyclerView recyclerView;

    /**
     * Only one of these two decorations is attached at a time; updateDecorations removes both and
     * adds the one that matches the bound card's subtype.
     */
    public RecyclerView.ItemDecoration normalItemDecoration;
    public RecyclerView.ItemDecoration worldCupItemDecoration;

    /**
     * Gap between list items in pixels, read through DensityUtils when the view is created; it is
     * also subtracted from the find-more margin in initViews.
     */
    public final int itemMargin = DensityUtils.getDimensionPixelSize(2131165953);
    public FindMoreHelper findMoreHelper;

    public ThemeSpecialComplexGraphicCardView(Context context) {
        super(context);
    }

    public ThemeSpecialComplexGraphicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialComplexGraphicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return 2131559635;
    }

    @Override
    public void _showItemData() {
        // The feedback control is enabled unless the card sets newsFeedBackFobidden.
        headerView.setTitle(topicCard.mDisplayInfo.headerName, false)
                .setSubtitle(topicCard.mDisplayInfo.headerTitle)
                .bindFeedback(
                        !topicCard.newsFeedBackFobidden,
                        badFeedbackListener,
                        topicCard);
        // Runs before binding, so the adapter's find-more element is already added or removed to
        // match this card's subtype when the cards arrive.
        updateDecorations();
        // Binds the sub-cards with the fixed bounds 0 and 4, the same bounds the view holder
        // variant uses.
        horizontalAdapter.bindCards(topicCard, 0, 4, actionHelper);
        // Returns the list to its first item on every bind, since the view may still hold a scroll
        // offset from earlier data.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void adjustCardViewPadding() {
        // Only the header is padded: the default item margin goes on its left and right, and its
        // top and bottom padding are kept. The header is looked up again here rather than relying
        // on the base class having set headerView.
        int padding = ItemDimens.ITEM_DEFAULT_MARGIN;
        headerView = (ThemeSepcialHeaderView) findViewById(2131363545);
        headerView.setPadding(padding, headerView.getPaddingTop(), padding, headerView.getPaddingBottom());
    }

    @Override
    public void onClick(View v) {
        // Card-level clicks are dropped for the world cup headline subtype; every other subtype
        // falls through to the base click handling.
        if (!"world_cup_headline".equals(topicCard.cardSubType)) {
            super.onClick(v);
        }
    }

    @Override
    public void initViews() {
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(2131365226);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(horizontalAdapter);
        // The two decorations differ only in their third argument: itemMargin for normal cards,
        // the default item margin for the world cup headline.
        normalItemDecoration = new HorizontalSpaceItemDecoration(itemMargin, ItemDimens.ITEM_DEFAULT_MARGIN, itemMargin);
        worldCupItemDecoration = new HorizontalSpaceItemDecoration(itemMargin, ItemDimens.ITEM_DEFAULT_MARGIN, ItemDimens.ITEM_DEFAULT_MARGIN);
        findMoreHelper = new FindMoreHelper();
        // Pulls the find-more margin back by one item gap. For example, a default margin of 16 px
        // and an itemMargin of 4 px give a left margin of 12 px.
        findMoreHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - itemMargin);
        findMoreHelper.attachToRecyclerView(recyclerView);
    }

    public final void updateDecorations() {
        // Both decorations are removed before one is added, so repeated binds never stack gaps.
        // Removing a decoration that is not attached changes nothing.
        recyclerView.removeItemDecoration(normalItemDecoration);
        recyclerView.removeItemDecoration(worldCupItemDecoration);
        if ("world_cup_headline".equals(topicCard.cardSubType)) {
            // The ad image is shown at a fixed 73 x 21 dp, converted to pixels.
            headerView.setCover(topicCard.mDisplayInfo.adImage, DensityUtils.dp2px(73f), DensityUtils.dp2px(21f), true);
            recyclerView.addItemDecoration(worldCupItemDecoration);
            horizontalAdapter.removeFindMoreView(recyclerView);
        } else {
            headerView.setCover(topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            recyclerView.addItemDecoration(normalItemDecoration);
            horizontalAdapter.addFindMoreView(recyclerView);
        }
        // Keeps the helper's find-more flag in step with the add or remove call above.
        findMoreHelper.hasFindMoreView(!"world_cup_headline".equals(topicCard.cardSubType));
    }
}
