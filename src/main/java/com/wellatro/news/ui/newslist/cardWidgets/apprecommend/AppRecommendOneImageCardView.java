/*
 * Renders a recommendation card with a single channel image and a follow button. _initWidgets
 * finds the one tile sub-layout and stores its image, title and shadow views. _showAppInformation
 * uses them to load the first channel's image while hiding the shadow and the title.
 * _updateBookButtonColor restyles the button, and padding goes through FeedUiController.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;

public class AppRecommendOneImageCardView extends AppRecommendBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    public YdNetworkImageView imgChnImages;
    public TextView txtChnNames;
    public View imageShadow;
    public Button appRecommend_Button;

    public AppRecommendOneImageCardView(Context context) {
        super(context);
    }

    public AppRecommendOneImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendOneImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return 2131558741;
    }

    @Override
    public void _initWidgets() {
        View subView = findViewById(R.id.detail_title);
        // When the tile layout is absent, the method returns early and every field stays unset,
        // the button included.
        if (subView == null) {
            return;
        }

        imgChnImages = (YdNetworkImageView) subView.findViewById(R.id.image);
        txtChnNames = (TextView) subView.findViewById(R.id.title);
        imageShadow = subView.findViewById(R.id.image_shadow);

        appRecommend_Button = (Button) findViewById(R.id.card_follow_btn);
        appRecommend_Button.setOnClickListener(this);
    }

    @Override
    public void _showAppInformation() {
        // This runs before the channel null check, so the shadow is hidden even when index 0 holds
        // null.
        imageShadow.setVisibility(View.GONE);

        // Only the first channel is used. Its name is never displayed, because the title view is
        // hidden instead of filled.
        Channel channel = mAppRecommendCard.chnList.get(0);
        if (null != channel) {
            if (null != imgChnImages) {
                imgChnImages.setImageUrl(channel.image, 1, false);
            }
            if (null != txtChnNames) {
                txtChnNames.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void _updateBookButtonColor() {
        // Same fixed label, color and background as the four-image card.
        appRecommend_Button.setText(mContext.getString(2131820694));
        appRecommend_Button.setTextColor(getResources().getColor(2131100684));
        appRecommend_Button.setBackgroundResource(2131232042);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
}
