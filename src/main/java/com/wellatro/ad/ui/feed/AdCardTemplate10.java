/*
 * AdAppTemplate5 with an added large picture, reusing the parent's view lookups and data binding
 * for everything else.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate10 extends AdAppTemplate5 {
    private static final String TAG = AdCardTemplate10.class.getSimpleName();
    private YdNetworkImageView largeImage;

    public AdCardTemplate10(Context context) {
        super(context);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate10(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }


    @Override
    protected void bindViews() {
        // The parent's lookups run under the same flag, then the large image view is found once.
        if (!initialized) {
            super.bindViews();
            largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
        }
    }

    @Override
    protected void bindData() {
        // The parent fills name, summary, source, count and the icon from getImage(); the large
        // image comes from a separate entry, so imageUrls {"a", "b"} shows "b".
        super.bindData();
        // The large image uses imageUrls[1]. With fewer than two URLs the large image view is
        // hidden.
        if (adData.imageUrls != null && adData.imageUrls.length > 1) {
            String image = adData.imageUrls[1];
            if (TextUtils.isEmpty(image)) {
                largeImage.setVisibility(GONE);
            } else {
                largeImage.setVisibility(VISIBLE);
                loadImage(largeImage, image, 0);
            }
        } else {
            largeImage.setVisibility(GONE);
        }

    }
}
