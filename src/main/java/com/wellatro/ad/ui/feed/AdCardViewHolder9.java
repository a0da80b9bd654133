/*
 * Binds an ad card with one large image and an optional ad tag. It extends the base holder
 * directly, so it has none of the feedback toggle handling that the AdCardWithFeedbackViewHolder
 * subclasses get. The image view is hidden when the card has no image URL and loaded otherwise.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardViewHolder9 extends AdBaseViewHolder {
    public static final String TAG = AdCardViewHolder9.class.getSimpleName();

    public YdNetworkImageView largeImage;

    public View adTagView;

    public AdCardViewHolder9(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_9);

        largeImage = findViewById(R.id.large_image);
        adTagView = findViewById(R.id.ad_tag);
    }

    @Override
    public int getStyleType() {
        return -1;
    }

    @Override
    public void bindExtraContent() {
        if (!TextUtils.isEmpty(card.getImageUrl())) {
            largeImage.setVisibility(View.VISIBLE);
            loadImage(largeImage, card.getImageUrl(), 7);
        } else {
            largeImage.setVisibility(View.GONE);
        }
        if (adTagView != null) {
            adTagView.setVisibility(card.noAdTag ? View.GONE : View.VISIBLE);

        }
    }
}
