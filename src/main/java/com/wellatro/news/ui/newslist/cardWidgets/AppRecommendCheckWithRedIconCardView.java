/*
 * Shows an app-recommendation card with a red badge that carries the app's update number.
 * bindExtraInfo shows or hides the badge from the app data. applyStyle fades out a badge that is
 * still showing, using a zoom-out animation. The two methods share the badge view, and applyStyle
 * hides what bindExtraInfo showed.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public class AppRecommendCheckWithRedIconCardView extends AppRecommendCheckBaseCardView {
    private TextView updateNumberView;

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
    public void inflateLayout() {
        inflater.inflate(R.layout.card_app_recommend_check_with_red_icon, this);
    }

    @Override
    public void bindViews() {
        updateNumberView = (TextView) findViewById(R.id.update_number);
        // Clicks anywhere on the card go to this view's own onClick, which this class takes from
        // its base card.
        setOnClickListener(this);
    }

    @Override
    public void bindExtraInfo() {
        if (appData.hideRedPoint) { //if there is no need to show red point
            updateNumberView.setVisibility(View.GONE);
        } else {
            updateNumberView.setVisibility(View.VISIBLE);
            // The base size of 12 goes through the application's getScaledSize before it is
            // applied to the badge.
            updateNumberView.setTextSize(HipuApplication.getInstance().getScaledSize(12.0F));
            updateNumberView.setText(appData.updateNumber);
        }
    }

    @Override
    public void applyStyle() {
        if (updateNumberView != null) {
            // Passing -1 keeps the duration defined in the zoom_out animation resource.
            fadeOutView(updateNumberView, -1);
        }
    }

    private void fadeOutView(View view, int duration) {
        // A view that is already GONE is left alone, so calling this again does not replay the
        // animation.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.zoom_out);
            if (duration >= 0) {
                anim.setDuration(duration);
            }
            view.startAnimation(anim);
        }
    }

}
