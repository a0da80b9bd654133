package com.torbedor.iReader.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;

/**
 * The audio book's cover loaded: shown (fading in) if the cover view still waits for that url.
 */
public class CoverLoadCallback implements ZyImageLoaderListener {
    public final BookBrowserAudioLayout layout;
    public final AnimImageView coverView;

    public CoverLoadCallback(BookBrowserAudioLayout layout, AnimImageView coverView) {
        this.layout = layout;
        this.coverView = coverView;
    }

    @Override
    public void onResponse(Bitmap bitmap, String url, boolean isCache) {
        if (bitmap != null && url != null && url.equals(coverView.getTag())) {
            coverView.setImageBitmap(bitmap, !isCache);
        }
    }

    @Override
    public void onError(Exception e, String url, Drawable drawable) {
        // the default cover stays
    }
}
