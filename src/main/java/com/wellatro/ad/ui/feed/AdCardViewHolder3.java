/*
 * Binds a large-image feed ad with a feedback button and an optional source line, and loads the
 * image through showImage with option 7. A second constructor lets a caller supply its own layout.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import com.wellatro.ad.ui.feed.AdEventCallback;

public class AdCardViewHolder3 extends AdCardWithFeedbackViewHolder {
    /**
     * Field initializers run after the superclass constructor returns, so these fields are still
     * null during that constructor.
     */
    public YdRatioImageView largeImage = (YdRatioImageView) findViewById(R.id.large_image);
    public View titleBackground = findViewById(R.id.title_background);

    public AdCardViewHolder3(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_3);
    }

    public AdCardViewHolder3(ViewGroup parent, int layoutID) {
        super(parent, layoutID);
    }

    @Override
    public int getStyleType() {
        return 1;
    }

    @Override
    public void findViews() {
        // The feedback button is wired before the parent's lookups run.
        feedbackButton = findViewById(R.id.btnToggle);
        if (feedbackButton != null) {
            feedbackButton.setOnClickListener(this);
        }

        super.findViews();
    }

    @Override
    public void bindExtraContent() {
        if (sourceView != null) {
            // The source is hidden when it is empty or equal to the fixed label in this check.
            if (!TextUtils.isEmpty(card.getSource()) && !TextUtils.equals(card.getSource(), "推广")) {
                sourceView.setText(card.getSource());
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceView.setVisibility(View.GONE);
            }
        }

        // Only exact float matches adjust the ratio: 2 becomes 0.5 and 1.78 becomes 0.5625. Any
        // other ratio keeps the current setting.
        if (AdvertisementCard.shouldResizeImage(card)) {
            if (card.aspectRatio == 2f) {
                largeImage.setLengthWidthRatio(0.5f);
            } else if (card.aspectRatio == 1.78f) {
                largeImage.setLengthWidthRatio(0.5625f);
            }
        }

        showImage();
    }

    public void showImage() {
        loadImage(largeImage, card.getImageUrl(), 7);
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback callback) {
        super.onBindViewHolder(card, callback);
    }
}
