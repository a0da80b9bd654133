/*
 * Holds a full-width immersive ad card built from the ad_news_list_immer_114 layout. vineImage is
 * sized as screen width times the inherited aspectRatio and receives the card's image URL in
 * showImage. adjustImageLayout adds a title background only when the card's template is 114. Its
 * height is set to 35% of the inherited image's height once layout has run.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtils;

/**
 * 广告卡片 - 沉浸式图文类型卡片
 */
public class AdImmersiveHolder114 extends AdCardViewHolder41 {

    public YdNetworkImageView vineImage;

    public AdImmersiveHolder114(ViewGroup group) {
        super(group, R.layout.ad_news_list_immer_114);
        vineImage = itemView.findViewById(R.id.vine_image);
        ViewGroup.LayoutParams vineImageLayoutParams = vineImage.getLayoutParams();
        // With aspectRatio 0.5 on a 1080-pixel-wide screen this gives 540 pixels; the int cast
        // truncates.
        vineImageLayoutParams.height = (int) (DensityUtils.getScreenWidth() * aspectRatio);
        vineImage.setLayoutParams(vineImageLayoutParams);
    }

    @Override
    public void showImage() {
        vineImage.withImageUrl(card.getImageUrl()).withDirectUrl(true).build();
    }

    @Override
    public void adjustImageLayout() {
        super.adjustImageLayout();
        // Other templates keep whatever titleBackground state the superclass's adjustImageLayout
        // leaves.
        if (card.getTemplate() == 114) {
            titleBackground.setVisibility(View.VISIBLE);
            // The callback waits for layout because image.getHeight() is 0 before it. It
            // unregisters itself after one run, so each call adds one resize.
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                    // An image 800 pixels tall yields a 280-pixel title background.
                    layoutParams.height = (int) (image.getHeight() * 0.35);
                    titleBackground.setLayoutParams(layoutParams);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    public int getImageLayoutMode() {
        return -1;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }
}
