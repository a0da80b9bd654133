/*
 * Banner variant of FunctionBaseCardView that shows only a ratio-scaled image: the base class
 * hooks for extra widgets and data are empty, and showImage sizes and loads the card image or
 * hides the view when there is none.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.FeedUiController;

public class FunctionBannerCardView extends FunctionBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    public FunctionBannerCardView(Context context) {
        this(context, null);
    }

    public FunctionBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionBannerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return 2131558810;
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
            // Example: a picScale of 2.0 passes the check and sets a length-to-width ratio of 0.5,
            // while 10 or 0 is skipped, so the view keeps whatever ratio it already had.
            double ratio = mCardData.picScale;
            // Only apply the ratio when the scale lies within a sane range
            if (ratio >= 0.125 && ratio <= 8.0) {
                ((YdRatioImageView) ivImage).setLengthWidthRatio((float) (1.0 / ratio));
            }
            ivImage.setVisibility(VISIBLE);
            // The prefix test is case-sensitive and matches only plain "http:", so a url starting
            // with "https:" passes false as the third argument.
            if (((Card) mCardData).image.startsWith("http:")) {
                ivImage.setImageUrl(((Card) mCardData).image, 1, true);
            } else {
                ivImage.setImageUrl(((Card) mCardData).image, 1, false);
            }
        } else {
            ivImage.setVisibility(GONE);
        }
    }

    @Override
    public void adjustCardViewPadding() {

    }
}
