/*
 * Shows a download-style ad with one large image. After the base bind, it adjusts the image view's
 * ratio for two aspect ratios and shows or hides the image depending on its url.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

public class AdCardViewHolder21 extends AdCardWithDownloadViewHolder {
    public final YdRatioImageView imageView;

    public AdCardViewHolder21(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_21);
    }

    public AdCardViewHolder21(ViewGroup parent, int id) {
        super(parent, id);
        imageView = (YdRatioImageView) findViewById(R.id.large_image);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();

        // Match the view's ratio to the ad image's aspect ratio
        if (AdvertisementCard.shouldResizeImage(adCard)) {
            // An aspect ratio of 2.0 sets 0.5, so the height is half the width. An aspect ratio of
            // 1.78 sets 0.5625, which is 9/16. Any other value keeps the ratio the view already
            // has.
            if (adCard.aspectRatio == 2.0f) {
                imageView.setLengthWidthRatio(0.5f);
            } else if (adCard.aspectRatio == 1.78f) {
                imageView.setLengthWidthRatio(0.5625f);
            }
        }

        // An empty image url hides the view; otherwise the view is shown again and the image is
        // loaded.
        if (TextUtils.isEmpty(adCard.getImageUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            loadImage(imageView, adCard.getImageUrl(), 0);
        }
    }
}
