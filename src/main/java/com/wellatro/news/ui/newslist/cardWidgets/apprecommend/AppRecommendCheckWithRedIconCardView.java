/*
 * Concrete check card view using the red-icon layout; its extra widget is an update_number badge
 * shown only while the card is unread and hidden with a zoom-out animation when the card is
 * tapped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.FeedUiController;

import unnamed.FontSizeManager;

public class AppRecommendCheckWithRedIconCardView extends AppRecommendCheckBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private TextView update_number;

    public AppRecommendCheckWithRedIconCardView(Context context) {
        super(context);
    }

    public AppRecommendCheckWithRedIconCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendCheckWithRedIconCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_recommend_template_with_red_icon_new;
    }

    @Override
    public void _showAppInformation() {
        // Read cards get GONE, so the badge takes no space; unread ones show update_number with a
        // text size scaled from 12 on every bind.
        if (mCardData.hasReaded) {
            update_number.setVisibility(View.GONE);
        } else {
            update_number.setVisibility(View.VISIBLE);
            update_number.setTextSize(FontSizeManager.scale(12.0f));
            update_number.setText(mCardData.update_number);
        }
    }

    @Override
    public void _clickAnimation() {
        if (null != update_number) {
            doZoomOutAnimation(update_number, -1);
        }
    }

    /**
     * Returns early when the view is already GONE, so a second tap or an already read card starts
     * no animation. The view is set GONE before the zoomout_item animation starts; a negative
     * durationMs keeps the duration from the animation resource, and the only caller passes -1.
     */
    private void doZoomOutAnimation(View view, int durationMs) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        view.setVisibility(View.GONE);
        final Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.zoomout_item);
        if (durationMs >= 0) {
            anim.setDuration(durationMs);
        }
        view.startAnimation(anim);
    }

    @Override
    public void _initWidgets() {
        // Runs once, on the first bind; the whole card becomes the click target.
        update_number = (TextView) findViewById(R.id.update_number);
        this.setOnClickListener(this);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
}
