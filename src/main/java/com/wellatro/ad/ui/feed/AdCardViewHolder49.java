/*
 * Uses the AdCardViewHolder39 card with its own layout and overrides the image-container setup.
 * That setup adds card padding and spacing, fixes the image size at 880 by 495, and gives the
 * bottom ad panel equal side margins.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.ad.R;

import unnamed.ThemeConfig2;
import unnamed.DensityUtils;

public class AdCardViewHolder49 extends AdCardViewHolder39 {

    public AdCardViewHolder49(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_49);
    }
    @Override
    public void setupImageContainer() {
        // getDimension returns a float, which is truncated to int here.
        int padding = (int) getResources().getDimension(ThemeConfig2.getInstance().getCardPaddingRes());
        addSpacing(DensityUtils.dp2px(6.0F), 0, getResources().getDimensionPixelOffset(ThemeConfig2.getInstance().getCardPaddingRes()));
        // 880 by 495 is a 16:9 ratio, since 495/880 = 0.5625.
        imageWidth = 880;
        imageHeight = 495;
        // Pads only the left edge and sets the right padding to 0, keeping the existing top and
        // bottom padding.
        imageContainer.setPadding(padding, imageContainer.getPaddingTop(), 0, imageContainer.getPaddingBottom());
        LinearLayout.LayoutParams cardViewParams = (LinearLayout.LayoutParams) bottomAdPanel.getLayoutParams();
        // Both side margins take the card padding, and the vertical margins are kept.
        cardViewParams.setMargins(padding, cardViewParams.topMargin, padding, cardViewParams.bottomMargin);
        bottomAdPanel.setLayoutParams(cardViewParams);
    }

    @Override
    public int getStyleType() {
        return 2;
    }

}
