/*
 * Binds a feed ad card whose title sits over the large image, reusing AdCardViewHolder20 with its
 * own layout. After the parent binding, it sizes the title background to 35 percent of the image
 * height on the first layout pass. It then loads the image with option 7.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;

public class AdCardViewHolder220 extends AdCardViewHolder20 {

    public AdCardViewHolder220(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_220);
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
                // For example, a 600 px image gives 210. The int cast truncates, so 301 gives 105.
                params.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(params);

                // The listener removes itself so the height is set once per bind; the older method
                // name covers versions before API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        loadImage(largeImage, card.getImageUrl(), 7);
    }
}
