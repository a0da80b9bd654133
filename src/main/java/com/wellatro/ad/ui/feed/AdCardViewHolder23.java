/*
 * Shows a feed ad as an animated GIF sized to the screen width minus the list padding on both
 * sides, at a 2:1 width-to-height ratio. The card's GIF URL is loaded on bind.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdGifView;

import unnamed.DensityUtils;

public class AdCardViewHolder23 extends AdCardWithFeedbackViewHolder {

    public final YdGifView gifView;

    public AdCardViewHolder23(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_23);

        gifView = (YdGifView) findViewById(R.id.gif_frame);
        int deviceScreenWidth = DensityUtils.getScreenWidth();
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.ad_news_list_padding_ns) * 2;
        int gifWidth = deviceScreenWidth - horizontalPadding;
        // For example, a 1080 px screen with 24 px padding on each side gives 1032 x 516. Integer
        // division drops the half pixel for odd widths.
        gifView.setCustomSize(gifWidth, gifWidth / 2);
    }

    @Override
    public void bindExtraContent() {
        gifView.setUrl(card.gifUrl, 10, true);
        gifView.setGifUrl(card.gifUrl)
                .setRequestOption(10)
                .setCacheEnabled(true)
                .load();
    }
}
