/*
 * Uses AdCardViewHolder3's binding with the ad_news_list_203 layout. After the base bind, it sizes
 * titleBackground to 35% of the large image's height once a layout pass has measured the image.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;

public class AdCardViewHolder203 extends AdCardViewHolder3 {

    public AdCardViewHolder203(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_203);
    }

    @Override
    public void bindExtraContent() {
        super.bindExtraContent();

        // A new observer is added on every bind and removes itself after its first global layout,
        // so the resize happens once per bind.
        titleBackground.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                        // For example, an image height of 400 px gives 140; results are truncated,
                        // so 301 gives 105.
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
}
