/*
 * Text card with one wide image under it. The image height is fixed once at init to half the
 * screen width minus the horizontal card padding. On each bind the image is loaded, or hidden when
 * the ad has no image URL.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate2x extends AdCardBasedTemplate {

    YdNetworkImageView imageView;

    public AdCardTemplate2x(Context context) {
        super(context);
    }

    public AdCardTemplate2x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate2x(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (initialized == false) {
            super.initViews();
            // The layout params must be LinearLayout params; any other type throws
            // ClassCastException on the cast.
            imageView = (YdNetworkImageView) findViewById(R.id.image);
            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            int specWidth = lps.width;
            int specHeight = lps.height;
            imageView.measure(specWidth, specHeight);

            float lPadding = this.getResources().getDimension(R.dimen.card_horz_padding);
            // The same padding dimension is read for both sides.
            float rPadding = this.getResources().getDimension(R.dimen.card_horz_padding);
            float availWidth = HipuApplication.getInstance().screenWidth - lPadding - rPadding;
            float imageWidth = availWidth;
            // The height is half the width. For example, a 1080 px screen with 24 px padding on
            // each side gives 1032 px of width and a 516 px image height.
            int imageHeight = (int) (imageWidth * 500 / 1000.0f);
            lps.height = imageHeight;
            imageView.setLayoutParams(lps);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        // A non-empty URL goes through loadImage, which makes the view visible again when images
        // can load, so a recycled card hidden for an earlier ad recovers.
        if (TextUtils.isEmpty(adData.imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            loadImage(imageView, adData.imageUrl, 0);
        }
    }

}
