/*
 * Recycler view holder for check cards of displayType 60, using the red-icon layout; its
 * update_number badge shows only while the card is unread and zooms out when the card is tapped,
 * 500 ms before the click action runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.newstructure.card.helper.AppCardViewActionHelper;

import unnamed.FontSizeManager;

public class AppRecommendCheckWithRedIconCardViewHolder extends AppRecommendCheckBaseCardViewHolder {
    private final TextView update_number = findViewById(R.id.update_number);

    public AppRecommendCheckWithRedIconCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.app_recommend_template_with_red_icon_new, AppCardViewActionHelper.createFrom());
        // Any tap on the item view reaches the base onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void _clickAnimation() {
        if (null != update_number) {
            doZoomOutAnimation(update_number, -1);
        }
    }

    @Override
    public void _showAppInformation() {
        if (mCardData.hasReaded) {
            update_number.setVisibility(View.GONE);
        } else {
            update_number.setVisibility(View.VISIBLE);
            update_number.setTextSize(FontSizeManager.scale(12.0f));
            update_number.setText(mCardData.update_number);
        }
    }

    /**
     * A view that is already GONE, such as the badge of a read card, returns at once; otherwise it
     * is set GONE and the zoomout_item animation starts, keeping the resource's duration for the
     * -1 passed by _clickAnimation.
     */
    private void doZoomOutAnimation(View view, int durationMs) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        view.setVisibility(View.GONE);
        final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoomout_item);
        if (durationMs >= 0) {
            anim.setDuration(durationMs);
        }
        view.startAnimation(anim);
    }
}
