/*
 * View holder form of the banner card, built on FunctionBaseViewHolder with the same layout id as
 * FunctionBannerCardView and the same image sizing and loading, and with empty widget and data
 * hooks.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;

public class FunctionBannerViewHolder extends FunctionBaseViewHolder {
    public FunctionBannerViewHolder(ViewGroup parent) {
        super(parent, 2131558810);
    }

    @Override
    public void _initWidgets() {

    }

    @Override
    public void _showItemData() {

    }

    @Override
    public void showImage() {
        if (!TextUtils.isEmpty(((Card) mCardData).image)) {
            // Example: a picScale of 4.0 gives a length-to-width ratio of 0.25, while values
            // outside 0.125 to 8.0 are skipped and leave the ratio from the holder's previous bind
            // in place.
            double ratio = mCardData.picScale;
            // Only apply the ratio when the scale lies within a sane range
            if (ratio >= 0.125 && ratio <= 8.0) {
                ((YdRatioImageView) ivImage).setLengthWidthRatio((float) (1.0 / ratio));
            }
            ivImage.setVisibility(View.VISIBLE);
            // Only urls beginning with exactly "http:" pass true; "https:" and other schemes pass
            // false.
            if (((Card) mCardData).image.startsWith("http:")) {
                ivImage.setImageUrl(((Card) mCardData).image, 1, true);
            } else {
                ivImage.setImageUrl(((Card) mCardData).image, 1, false);
            }
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }

}
