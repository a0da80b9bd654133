/*
 * Concrete check card view using the app_recommend_template_new layout; its extra widget is an
 * update summary that shows only while the card is unread and slides out to the right when the
 * card is tapped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.util.AnimationUtil;

import unnamed.FontSizeManager;

public class AppRecommendCheckCardView extends AppRecommendCheckBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private TextView mAppUpdateSummary;

    public AppRecommendCheckCardView(Context context) {
        super(context);
    }

    public AppRecommendCheckCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendCheckCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_recommend_template_new;
    }

    @Override
    public void _showAppInformation() {
        // GONE removes the summary from the layout for read cards; unread cards get it back with
        // its text size scaled from 12 on every bind.
        if (mCardData.hasReaded) {
            mAppUpdateSummary.setVisibility(View.GONE);
        } else {
            mAppUpdateSummary.setVisibility(View.VISIBLE);
            mAppUpdateSummary.setTextSize(FontSizeManager.scale(12.0f));
            mAppUpdateSummary.setText(mCardData.updateSummary);
        }
    }

    @Override
    public void _clickAnimation() {
        if (null != mAppUpdateSummary) {
            AnimationUtil.slideOutToRight(mAppUpdateSummary, -1, null, AnimationUtil.InterpolatorType.NONE);
        }
    }

    @Override
    public void _initWidgets() {
        // Runs once, on the first bind; the whole card becomes the click target, so any tap on it
        // reaches the base onClick.
        mAppUpdateSummary = (TextView) findViewById(R.id.append_append_summary);
        this.setOnClickListener(this);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
}
