/*
 * Uses AdCardViewHolder7's binding with the ad_news_list_207 layout. It shows titleBackground and
 * sizes it to 35% of the large image's height after the next layout pass. isVideoEnabled returns
 * false for this holder.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;

public class AdCardViewHolder207 extends AdCardViewHolder7 {

    public AdCardViewHolder207(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_207);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();

        // The overlay is made visible on every bind, before its height is set.
        titleBackground.setVisibility(View.VISIBLE);
        // A one-shot observer, added on each bind, waits for layout because largeImage has no
        // height until it is measured.
        titleBackground.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                        // For example, an image height of 300 gives 105; 301 gives 105.35, which
                        // truncates to 105.
                        params.height = (int) (largeImage.getHeight() * 0.35);
                        titleBackground.setLayoutParams(params);
                        // Remove this observer, avoid re-entry
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        else
                            titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    @Override
    public int getStyleType() {
        return -1;
    }

    public boolean shouldFillWidth() {
        return true;
    }

    @Override
    public boolean isVideoEnabled() {
        return false;
    }
}
