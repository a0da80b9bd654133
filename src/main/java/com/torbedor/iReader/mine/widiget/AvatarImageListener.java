/*
 * When a new avatar frame arrives, the frame shown so far (or the placeholder if none has loaded)
 * becomes the old frame, and the animator cross-fades from 0. Missing or recycled bitmaps and load
 * errors leave the view unchanged.
 */
package com.torbedor.iReader.mine.widiget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;

/**
 * The loaded avatar frame becomes the new frame and fades in over the old one.
 */
public class AvatarImageListener implements ZyImageLoaderListener {
    private final AvatartFrameView mView;

    public AvatarImageListener(AvatartFrameView view) {
        mView = view;
    }

    @Override
    public void onResponse(Bitmap bitmap, String url, boolean is) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        mView.oldBitmap = mView.newBitmap != null ? mView.newBitmap : mView.placeholderBitmap;
        mView.newBitmap = bitmap;
        mView.progress = 0;
        // Cancelling first makes a fade that is still running restart from 0 with the new pair of
        // frames.
        mView.animator.cancel();
        mView.animator.start();
    }

    @Override
    public void onError(Exception e, String url, Drawable drawable) {
    }
}
