/*
 * Variant of the big-image card that also finds a cover image view. It sends the main image there,
 * with restrain 7, instead of into the big image view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate3 extends AdCardTemplate4 {

    private static final String TAG2 = AdCardTemplate3.class.getSimpleName();
    public YdNetworkImageView coverImage;

    public AdCardTemplate3(Context context) {
        this(context, null);
    }

    public AdCardTemplate3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AdCardTemplate3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            // Looked up after super.initViews, so the parent's views and the base flag are already
            // set.
            coverImage = (YdNetworkImageView) findViewById(R.id.image);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    @Override
    public void loadMainImage() {
        // Called by the parent at the end of bindData. Overriding it changes only the target view
        // and the restrain value; the text binding is unchanged.
        loadImage(coverImage, adData.imageUrl, 7);
    }
}
