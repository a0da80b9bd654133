/*
 * Binds a title-over-image feed ad card on AdCardViewHolder41 with its own layout. Only cards
 * whose template is 241 get the title background shown. For those cards, the background is sized
 * to 35 percent of the image height on the first layout pass. For other templates, this method
 * leaves the background's visibility unchanged.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;

public class AdCardViewHolder241 extends AdCardViewHolder41 {

    public AdCardViewHolder241(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_241);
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
        if (card.getTemplate() == 241) {
            titleBackground.setVisibility(View.VISIBLE);
            // set title bar height
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                    // For example, a 500 px image gives a 175 px bar. The listener removes itself
                    // afterwards, so this runs once per bind.
                    params.height = (int) (image.getHeight() * 0.35);
                    titleBackground.setLayoutParams(params);

                    if (Build.VERSION.SDK_INT >= 16) {
                        titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });

        }
    }
}
