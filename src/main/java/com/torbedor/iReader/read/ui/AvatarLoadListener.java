/*
 * Sets a loaded bitmap on the user's avatar view only when the response's cache key equals the
 * view's bitmap_str_key tag; errors leave the view as it was.
 */
package com.torbedor.iReader.read.ui;

import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * The user's avatar loaded: shown if the view still waits for that file (its tag).
 */
public class AvatarLoadListener implements ImageListener {
    public final BookBrowserFragment fragment;
    public final ImageView headImg;

    public AvatarLoadListener(BookBrowserFragment fragment, ImageView headImg) {
        this.fragment = fragment;
        this.headImg = headImg;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // The tag check drops answers the view no longer waits for, e.g. an older request that
        // finishes after the tag was set to a newer path.
        if (response != null && response.mBitmap != null && response.mCacheKey != null
                && response.mCacheKey.equals(headImg.getTag(R.id.bitmap_str_key))) {
            headImg.setImageBitmap(response.mBitmap);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        // the default avatar stays
    }
}
