/*
 * Holds a full-width immersive ad card built from the ad_news_list_immer_112 layout. The
 * constructor sizes vineImage from the screen width and the inherited aspectRatio, and showImage
 * loads the card's image URL into it. adjustImageLayout shows titleBackground and, after the next
 * layout pass, sets its height to 35% of the inherited image's height. The overrides report full
 * width, no bottom bar and an image layout mode of -1.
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
 * 广告卡片 - 沉浸式图文类型卡片112
 */
public class AdImmersiveHolder112 extends AdCardViewHolder7 {

    public YdNetworkImageView vineImage;

    public AdImmersiveHolder112(ViewGroup group) {
        super(group, R.layout.ad_news_list_immer_112);
        this.vineImage = itemView.findViewById(R.id.vine_image);
        ViewGroup.LayoutParams vineImageLayoutParams = vineImage.getLayoutParams();
        // If aspectRatio were 0.5 on a 1080-pixel-wide screen, the image would be 540 pixels tall;
        // the cast drops any fraction.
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
        titleBackground.setVisibility(View.VISIBLE);

        // image.getHeight() is only meaningful after layout, so the height is set in a one-shot
        // global layout callback. The listener removes itself so the resize runs once per
        // adjustImageLayout call.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                // For example, an image 600 pixels tall gives a title background 210 pixels tall.
                layoutParams.height = (int) (image.getHeight() * 0.35);
                titleBackground.setLayoutParams(layoutParams);

                // removeOnGlobalLayoutListener exists from API 16. Older releases only have the
                // removeGlobalOnLayoutListener spelling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public int getImageLayoutMode() {
        return -1;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }
}
