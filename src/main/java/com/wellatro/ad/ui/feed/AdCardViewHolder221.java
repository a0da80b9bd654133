/*
 * Binds a title-over-image feed ad card on a download-capable base, using its own large image and
 * title background views. After the parent binding, it sizes the title background to 35 percent of
 * the image height on the first layout pass. It adjusts the image's length-width ratio for two
 * known aspect ratios, then shows or hides the image according to its URL.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import com.wellatro.ad.ui.feed.AdEventCallback;

public class AdCardViewHolder221 extends AdCardWithDownloadViewHolder {

    public YdRatioImageView largeImage;
    public View titleBackground;

    public AdCardViewHolder221(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_221);

        largeImage = (YdRatioImageView) findViewById(R.id.large_image);
        titleBackground = findViewById(R.id.title_background);
    }

    public boolean isTitleOverImage() {
        return true;
    }

    @Override
    public int getStyleType() {
        return -1;
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();

        // set title bar height
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                // For example, an image 400 px tall gives a 140 px bar. The listener then removes
                // itself, so this runs once per bind.
                params.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(params);

                if (Build.VERSION.SDK_INT >= 16) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // Only exact float matches change the ratio: 2 maps to 0.5, and 1.78 maps to 0.5625
        // (9/16). Any other ratio keeps the current setting.
        if (AdvertisementCard.shouldResizeImage(card)) {
            if (card.aspectRatio == 2f) {
                largeImage.setLengthWidthRatio(0.5f);
            } else if (card.aspectRatio == 1.78f) {
                largeImage.setLengthWidthRatio(0.5625f);
            }
        }

        // An empty URL hides the image. A non-empty URL makes it visible again before loading.
        if (TextUtils.isEmpty(card.getImageUrl())) {
            largeImage.setVisibility(View.GONE);
         } else {
            largeImage.setVisibility(View.VISIBLE);
            loadImage(largeImage, card.getImageUrl(), 0);
        }
    }

    @Override
    public void onBindViewHolder(AdvertisementCard card, AdEventCallback callback) {
        super.onBindViewHolder(card, callback);
    }
}
