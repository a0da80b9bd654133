/*
 * Shows a theme card with a header and icon cover, a horizontal list of sub-cards ending in a
 * find-more element, and a footer tip. initViews attaches the spacing, the horizontal layout
 * manager, the adapter, the find-more element and a FindMoreHelper, each once. _showItemData then
 * binds sub-cards using a minimum and a target count taken from two overridable getters, returns
 * the list to its start and sets the footer. There is no subtype switch, so every card gets the
 * same cover style and layout.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;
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

public class ThemeSpecialKuaishouVideoCardView extends ThemeSpecialBaseCardView
        implements FeedUiController.ISupportPaddingAdjustment {

    public TouchEventDealSelfRecyclerView recyclerView;
    public ThemeSpecialFooterView footerView;
    /**
     * Static item gap, computed once when the class loads; it feeds both the spacing and the
     * find-more offset.
     */
    public static final int itemMargin = DensityUtils.getDimensionPixelSize(2131165955);

    public ThemeSpecialKuaishouVideoCardView(Context context) {
        super(context);
    }

    public ThemeSpecialKuaishouVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialKuaishouVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return 2131559637;
    }

    @Override
    public void _showItemData() {
        // The cover is always the header icon at wrap-content size; no subtype is checked here.
        headerView.setTitle(topicCard.mDisplayInfo.headerName, false)
                .setCover(topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .bindFeedback(
                        !topicCard.newsFeedBackFobidden,
                        badFeedbackListener,
                        topicCard);
        // Passes the minimum and target counts from the getters below, both 4 by default, so
        // subclasses can change them by overriding.
        horizontalAdapter.bindCardsWithMinCount(topicCard, 0, getMinCardCount(), getTargetCardCount(), actionHelper);
        // Returns the list to the first item on each bind, since an earlier offset may remain.
        recyclerView.smoothScrollToPosition(0);
        // false hides the footer image; an empty footer title shows the default tip.
        footerView.setTipText(topicCard.mDisplayInfo.footerTitle, false);
    }

    @Override
    public void adjustCardViewPadding() {
        // Gives only the header the default side margin, keeping its top and bottom padding. The
        // header is looked up again rather than relying on the base class having set headerView.
        int padding = ItemDimens.ITEM_DEFAULT_MARGIN;
        headerView = (ThemeSepcialHeaderView) findViewById(2131363545);
        headerView.setPadding(padding, headerView.getPaddingTop(), padding, headerView.getPaddingBottom());
    }

    /**
     * Builds a new decoration on every call; initViews calls it only once, so one gap decoration
     * is attached.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalSpaceItemDecoration(itemMargin, ItemDimens.ITEM_DEFAULT_MARGIN, itemMargin);
    }

    @Override
    public void initViews() {
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(2131365226);
        recyclerView.addItemDecoration(getItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(horizontalAdapter);
        // Added once during setup and never removed, matching hasFindMoreView(true) below.
        horizontalAdapter.addFindMoreView(recyclerView);
        footerView = (ThemeSpecialFooterView) findViewById(2131363414);
        FindMoreHelper findMoreHelper = new FindMoreHelper();
        findMoreHelper.hasFindMoreView(true);
        // For example, a default margin of 16 px and a gap of 6 px give 10 px.
        findMoreHelper.setLeftMargin(ItemDimens.ITEM_DEFAULT_MARGIN - itemMargin);
        findMoreHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Overridable hook; with both getters at 4, the minimum and target counts are equal by
     * default.
     */
    public int getMinCardCount() {
        return 4;
    }

    public int getTargetCardCount() {
        return 4;
    }
}
