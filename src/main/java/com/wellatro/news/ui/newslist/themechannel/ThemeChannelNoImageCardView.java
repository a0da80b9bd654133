/*
 * Card view for a theme channel item with no image. It fills one title slot from the card's title,
 * or from its summary when the title is empty, and hides the slot when both are empty.
 * _showItemData runs this fill on each bind, and padding is delegated to the shared
 * FeedUiController singleton.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.FeedUiController;

public class ThemeChannelNoImageCardView extends ThemeChannelBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private Context mContext;

    @Override
    public int getLayoutResId() {
        return 2131559065;
    }

    public ThemeChannelNoImageCardView(Context context) {
        this(context, null);
    }

    @Override
    public void _initWidget() {

    }
    private void showNoImage() {

        // TextUtils.isEmpty treats null and an empty string alike, so a missing title also takes
        // this branch.
        if (TextUtils.isEmpty(mCard.title)) {
            if (TextUtils.isEmpty(mCard.summary)) {
                //don't show title and summary
                tvTitle.setVisibility(GONE);
            } else {
                //only show summary
                tvTitle.setVisibility(VISIBLE);
                tvTitle.setText(mCard.summary);
            }
            // With no title the summary view is hidden in both sub-cases, so summary text moved
            // into the title slot is not shown a second time below it.
            mSummary.setVisibility(GONE);
        } else {
            // show title, and show summary if has enough space
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(mCard.title);
            setSummaryData();
        }
    }

    @Override
    public void _showItemData() {
        showNoImage();
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
    public void init(Context context) {
        mContext = context;
    }
    public ThemeChannelNoImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ThemeChannelNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

}
