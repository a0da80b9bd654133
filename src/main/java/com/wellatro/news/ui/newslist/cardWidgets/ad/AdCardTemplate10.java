/*
 * App ad card with a second image. The parent binds the text and the first image from imageUrl,
 * and this class then shows the second entry of imageUrls in an extra image view, or hides that
 * view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate10 extends AdAppTemplate5 {
    private static final String TAG = AdCardTemplate10.class.getSimpleName();
    private YdNetworkImageView secondImageView;

    public AdCardTemplate10(Context context) {
        super(context);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // The guard is checked before super.initViews, because the base call sets initialized; the
        // second image is therefore looked up only once.
        if (!initialized) {
            super.initViews();
            secondImageView = (YdNetworkImageView) findViewById(R.id.image);
        }
    }

    @Override
    protected void bindData() {
        // The parent binds all text and the main image first; only the second image is handled
        // here.
        super.bindData();

        // With fewer than two URLs the second image view is hidden.
        if (adData.imageUrls != null && adData.imageUrls.length > 1) {
            String url = adData.imageUrls[1];
            // A second URL that is present but empty also hides the view, just like a missing one.
            if (TextUtils.isEmpty(url)){
                secondImageView.setVisibility(GONE);
            } else {
                secondImageView.setVisibility(VISIBLE);
                loadImage(secondImageView, url, 0);
            }

        } else {
            secondImageView.setVisibility(GONE);
        }
    }
}
