/*
 * Works as a RecyclerView view holder form of the complex graphic theme card. It has the same
 * header, the same horizontal sub-card list and the same subtype-driven switch of cover, spacing
 * and find-more element, and it also records which sub-cards were seen. The constructor inflates
 * the layout through the base class with an adapter from AdapterFactory, then calls initWidgets_2.
 * As a result, recyclerView, both decorations and the helper exist before _showItemData runs.
 * Exposure is stored whenever horizontal scrolling comes to rest, and once 500 ms after the holder
 * attaches. The two nested subclasses reuse all of this unchanged.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import unnamed.AdapterFactory;
import unnamed.DensityUtils;
import unnamed.FindMoreHelper;
import unnamed.ItemDimens;

public class ThemeSpecialComplexGraphicViewHolder extends ThemeSpecialBaseViewHolder {

    public TouchEventDealSelfRecyclerView recyclerView;

    /**
     * Swapped by updateDecorations so that exactly one is attached after each bind.
     */
    public RecyclerView.ItemDecoration normalItemDecoration;
    public RecyclerView.ItemDecoration worldCupItemDecoration;

    /**
     * Per-instance gap in pixels, used both for item spacing and to offset the find-more margin.
     */
    public final int itemMargin = DensityUtils.getDimensionPixelSize(2131165953);
    public FindMoreHelper findMoreHelper;

    public ThemeSpecialComplexGraphicViewHolder(ViewGroup parent) {
        // The base class inflates the layout and receives a fresh adapter; horizontalAdapter,
        // headerView and topicCard used below come from it.
        super(parent, 2131559635, AdapterFactory.create());
        // Must run in the constructor, because _showItemData and onAttach read recyclerView
        // without a null check.
        initWidgets_2();
    }

    private void initWidgets_2() {
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(2131365226);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(horizontalAdapter);
        normalItemDecoration = new HorizontalSpaceItemDecoration(itemMargin, ItemDimens.ITEM_DEFAULT_MARGIN, itemMargin);
        worldCupItemDecoration = new HorizontalSpaceItemDecoration(itemMargin, ItemDimens.ITEM_DEFAULT_MARGIN, ItemDimens.ITEM_DEFAULT_MARGIN);
        findMoreHelper = new FindMoreHelper();
        // Default margin minus the item gap. For example, 16 px minus 4 px sets a left margin of
        // 12 px.
        findMoreHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - itemMargin);
        findMoreHelper.attachToRecyclerView(recyclerView);
        // Only the state change matters; onScrolled just calls through to the superclass.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stores exposure only once the list is idle, so one swipe records the final
                // visible set rather than every frame in between.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
                }
            }
        });
    }

    @Override
    public void _showItemData() {
        headerView.setTitle(topicCard.mDisplayInfo.headerName, false)
                .setSubtitle(topicCard.mDisplayInfo.headerTitle)
                .bindFeedback(
                        !topicCard.newsFeedBackFobidden,
                        badFeedbackListener,
                        topicCard);
        // Sets the decoration, cover and find-more element for this card's subtype before binding,
        // so the adapter already has the matching find-more state.
        updateDecorations();
        // Uses the fixed bounds 0 and 4, as the card view does.
        horizontalAdapter.bindCards(topicCard, 0, 4, actionHelper);
        // Resets the horizontal offset that a recycled holder may keep from its previous card.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Records exposure 500 ms after attach, which covers items visible before any scroll;
        // later records come from the scroll listener.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo(recyclerView.getLayoutManager());
            }
        }, 500L);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the world cup headline subtype are ignored; all others use the base click
        // handling.
        if (!"world_cup_headline".equals(topicCard.cardSubType)) {
            super.onClick(v);
        }
    }

    public final void updateDecorations() {
        // Removing both first keeps repeated binds on a recycled holder from stacking decorations.
        recyclerView.removeItemDecoration(normalItemDecoration);
        recyclerView.removeItemDecoration(worldCupItemDecoration);
        if ("world_cup_headline".equals(topicCard.cardSubType)) {
            // Ad image at a fixed 73 x 21 dp converted to pixels, with the last argument true;
            // other subtypes pass the header icon at wrap-content size with false.
            headerView.setCover(topicCard.mDisplayInfo.adImage, DensityUtils.dp2px(73f), DensityUtils.dp2px(21f), true);
            recyclerView.addItemDecoration(worldCupItemDecoration);
            horizontalAdapter.removeFindMoreView(recyclerView);
        } else {
            headerView.setCover(topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            recyclerView.addItemDecoration(normalItemDecoration);
            horizontalAdapter.addFindMoreView(recyclerView);
        }
        // Tells the helper whether the list ends in a find-more element, matching the add or
        // remove call above.
        findMoreHelper.hasFindMoreView(!"world_cup_headline".equals(topicCard.cardSubType));
    }

    /**
     * Both nested subclasses add no behaviour; they exist as separate types over the same holder.
     */
    public static class ThemeSpecialDtype85CardParentViewHolder extends ThemeSpecialComplexGraphicViewHolder {

        public ThemeSpecialDtype85CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    public static class ThemeSpecialDtype84CardParentViewHolder extends ThemeSpecialComplexGraphicViewHolder {

        public ThemeSpecialDtype84CardParentViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
