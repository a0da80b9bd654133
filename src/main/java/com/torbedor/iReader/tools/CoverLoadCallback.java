package com.torbedor.iReader.tools;

import com.torbedor.iReader.batch.ui.view.CoverView;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * Puts a loaded cover on its view, if the view still waits for that image (its tag is the cache key).
 */
public class CoverLoadCallback implements ImageListener {
    private final CoverView mView;

    public CoverLoadCallback(CoverView view) {
        mView = view;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (response.mBitmap != null && !response.mBitmap.isRecycled()
                && response.mCacheKey != null && response.mCacheKey.equals(mView.getTag())) {
            mView.setCover(response.mBitmap, !isImmediate);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
