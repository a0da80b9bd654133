/*
 * Recycler view holder for check cards of displayType 59, using the app_recommend_template_new
 * layout and an update summary that shows only while the card is unread and slides out to the
 * right on tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.newstructure.card.helper.AppCardViewActionHelper;
import com.wellatro.news.util.AnimationUtil;

import unnamed.FontSizeManager;

public class AppRecommendCheckCardViewHolder extends AppRecommendCheckBaseCardViewHolder {
    /**
     * Found right after the super constructor has run with the layout id, once per holder.
     */
    private final TextView mAppUpdateSummary = findViewById(R.id.append_append_summary);

    public AppRecommendCheckCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.app_recommend_template_new, AppCardViewActionHelper.createFrom());
        // The whole item view is the click target, so any tap on the card reaches the base
        // onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void _clickAnimation() {
        if (null != mAppUpdateSummary) {
            AnimationUtil.slideOutToRight(mAppUpdateSummary, -1, null, AnimationUtil.InterpolatorType.NONE);
        }
    }

    @Override
    public void _showAppInformation() {
        if (mCardData.hasReaded) {
            mAppUpdateSummary.setVisibility(View.GONE);
        } else {
            mAppUpdateSummary.setVisibility(View.VISIBLE);
            mAppUpdateSummary.setTextSize(FontSizeManager.scale(12.0f));
            mAppUpdateSummary.setText(mCardData.updateSummary);
        }
    }
}
