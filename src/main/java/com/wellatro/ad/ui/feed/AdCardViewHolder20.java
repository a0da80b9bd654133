/*
 * Shows a single large-image ad with a feedback button; the one-argument constructor uses the
 * ad_news_list_20 layout. findViews attaches btnToggle to this holder's click handling before the
 * base lookup runs. bindExtraContent loads the image only when a card is present. getStyleType
 * reports 1.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import com.wellatro.ad.ui.feed.AdEventCallback;

public class AdCardViewHolder20 extends AdCardWithFeedbackViewHolder {
    public final YdRatioImageView largeImage;
    public final View titleBackground;

    public AdCardViewHolder20(ViewGroup parent) {
        // This delegates to the two-argument constructor with the default layout.
        this(parent, R.layout.ad_news_list_20);
    }

    public AdCardViewHolder20(ViewGroup parent, int id) {
        super(parent, id);
        largeImage = (YdRatioImageView) findViewById(R.id.large_image);
        titleBackground = findViewById(R.id.title_background);
    }

    @Override
    public void findViews() {
        // feedbackButton is set before the superclass call, which therefore runs with it assigned.
        // If the layout has no btnToggle, it stays null and no listener is set.
        View btn = findViewById(R.id.btnToggle);
        feedbackButton = btn;
        if (btn != null) {
            btn.setOnClickListener(this);
        }

        super.findViews();
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback callback) {
        super.onBindViewHolder(card, callback);
    }

    @Override
    public void bindExtraContent() {
        // Without a bound card, nothing is loaded and the image keeps its previous content.
        if (adCard == null) {
            return;
        }
        loadImage(largeImage, adCard.getImageUrl(), 7);
    }

    @Override
    public int getStyleType() {
        return 1;
    }
}
