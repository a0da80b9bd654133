/*
 * A card view that shows a title, an optional summary and, when possible, the one-left two-right
 * image strip. It builds on ThemeChannelBaseCardView's init and show hooks. _showItemData sets the
 * text first and the images second. The strip appears only while the image switch is on and the
 * card has at least three URLs.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.news.ui.newslist.FeedUiController;

import unnamed.FocusCardSwitch;

/**
 * 左侧一张图片，右侧两张图片的卡片
 */
public class ThemeChannelMultiImageCardView extends ThemeChannelBaseCardView
        implements FeedUiController.ISupportPaddingAdjustment {

    private Context mContext;
    private ThemeChannel1Left2RightImagesLayout mThreeImage;

    public ThemeChannelMultiImageCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelMultiImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannelMultiImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only stores the context. The widget lookup happens later, through the base initWidgets
     * calling _initWidget.
     */
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return 2131559062;
    }

    @Override
    public void _initWidget() {
        // Looks up the strip inside the layout that getLayoutResId supplies.
        mThreeImage = (ThemeChannel1Left2RightImagesLayout) findViewById(2131365739);
    }

    @Override
    public void _showItemData() {
        // title & summary
        setTitleAndSummary();
        // Multi-images
        showMultiImages();
    }

    private void setTitleAndSummary() {
        // An empty title hides the summary as well, so a summary never shows without a title; with
        // title "" and summary "x", neither is shown.
        if (TextUtils.isEmpty(mCard.title)) {
            tvTitle.setVisibility(GONE);
            mSummary.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(mCard.title);
            setSummaryData();
        }
    }

    private void showMultiImages() {

        // The size check protects setData, which reads three URL indices. With two URLs the strip
        // is hidden instead of failing.
        if (FocusCardSwitch.isImageEnabled() && mCard.imageUrls.size() >= 3) {
            mThreeImage.setVisibility(VISIBLE);
            mThreeImage.setData(mCard);
        } else {
            mThreeImage.setVisibility(GONE);
        }
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
}
