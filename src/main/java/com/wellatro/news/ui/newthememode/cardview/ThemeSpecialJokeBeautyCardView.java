/*
 * Shows a theme card with a header, a two-column vertical staggered grid of sub-cards and a footer
 * tip. initViews sets up the grid and finds the footer. _showItemData then fills the header, picks
 * the cover by subtype, binds the sub-cards and sets the footer text. Clicks on the
 * "world_cup_joke" subtype go to the action helper's joke handler instead of the base click
 * handling.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;

import unnamed.DensityUtils;

public class ThemeSpecialJokeBeautyCardView extends ThemeSpecialBaseCardView
        implements FeedUiController.ISupportPaddingAdjustment {

    public RecyclerView recyclerView;
    public ThemeSpecialFooterView footerView;

    public ThemeSpecialJokeBeautyCardView(Context context) {
        super(context);
    }

    public ThemeSpecialJokeBeautyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialJokeBeautyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return 2131559636;
    }

    @Override
    public void _showItemData() {
        // The header gets a title and feedback but no subtitle, unlike the complex graphic card.
        headerView.setTitle(topicCard.mDisplayInfo.headerName, false)
                .bindFeedback(
                        !topicCard.newsFeedBackFobidden,
                        badFeedbackListener,
                        topicCard);
        // The cover is keyed on "world_cup_headline": an ad image at a fixed 73 x 21 dp for that
        // subtype, and the header icon at wrap-content size otherwise.
        if ("world_cup_headline".equals(topicCard.cardSubType)) {
            headerView.setCover(topicCard.mDisplayInfo.adImage, DensityUtils.dp2px(73f), DensityUtils.dp2px(21f), true);
        } else {
            headerView.setCover(topicCard.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        // Uses the bounds 0 and 2 here; the view holder variant binds the card's full size
        // instead.
        horizontalAdapter.bindCards(topicCard, 0, 2, actionHelper);
        // Passing false hides the footer's image container, and an empty footer title shows the
        // default tip.
        footerView.setTipText(topicCard.mDisplayInfo.footerTitle, false);
    }

    @Override
    public void adjustCardViewPadding() {
        // Padding is handled by FeedUiController for this whole view.
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public void onClick(View v) {
        if (!"world_cup_joke".equals(topicCard.cardSubType)) {
            super.onClick(v);
        } else {
            // Casts the view's context to Activity, so for this subtype the view must be built
            // with an Activity context or the cast throws ClassCastException.
            actionHelper.onJokeCardClick((Activity) context);
        }
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(2131365226);
        // Two spans in vertical orientation, so the sub-cards fill two columns from top to bottom.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // A 4 dp gap converted to pixels; this decoration is added once and never swapped.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.dp2px(4f), 0, 0));
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(horizontalAdapter);
        footerView = (ThemeSpecialFooterView) findViewById(2131363414);
    }
}
