package com.torbedor.iReader.uploadicon;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * Puts a loaded avatar frame on its view, if the view still waits for that frame (its key tag).
 */
public class FrameLoadCallback implements ImageListener {
    private final AvatartFrameView mView;

    public FrameLoadCallback(AvatartFrameView view) {
        mView = view;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (response.mBitmap != null && !response.mBitmap.isRecycled()
                && response.mCacheKey != null && response.mCacheKey.equals(mView.getTag(R.id.bitmap_str_key))) {
            mView.mFrameBitmap = response.mBitmap;
            AvatartFrameView.refreshView(mView);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
