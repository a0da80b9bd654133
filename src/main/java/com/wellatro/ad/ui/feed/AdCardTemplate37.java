/*
 * Feed card that shows an ad image from a static bitmap cache keyed by card id, inside a
 * scrollable window view, with a default image as fallback. initWidgets must run before
 * showItemData, because it binds both views and gives the window view its start height from the
 * same cache.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdScrollWindowImageView;

import unnamed.AdImageCache;

public class AdCardTemplate37 extends AdBaseCardView {

    private AdScrollWindowImageView adImageView;
    private View defaultImageView;

    @Override
	protected int getAdjustPaddingType() {
		return -1;
	}

	public AdCardTemplate37(Context context) {
        super(context);
    }

    public AdCardTemplate37(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected AdCardTemplate37(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        adImageView = (AdScrollWindowImageView) findViewById(R.id.ad_image);
        defaultImageView = findViewById(R.id.ad_default_image);
        adImageView.setStartH(AdImageCache.startH);
    }

    @Override
    protected void showItemData() {
        // With a cached bitmap, the default image is hidden, scrolling is enabled and MATRIX
        // scaling is set before the bitmap is applied. Without one, scrolling is blocked and the
        // default is shown, but the image view keeps any bitmap it had before.
        if (AdImageCache.bitmaps.get(adCard.getId()) != null) {
            defaultImageView.setVisibility(View.GONE);
            adImageView.setForbiddenScroll(false);
            adImageView.setScaleType(ImageView.ScaleType.MATRIX);
            adImageView.setImageBitmap(AdImageCache.bitmaps.get(adCard.getId()));
        } else {
            adImageView.setForbiddenScroll(true);
            defaultImageView.setVisibility(View.VISIBLE);
        }
    }
}
