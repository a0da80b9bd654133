package com.torbedor.iReader.bookshelf.ui;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;

/**
 * A cover image of a shelf cell has loaded: it goes onto the cover at pos (faded in when it came
 * from the network). On failure the plain cover with the title stays.
 */
public class CoverLoadCallback implements ImageListener {
    private final BookImageView view;
    private final int pos;

    public CoverLoadCallback(BookImageView view, int pos) {
        this.view = view;
        this.pos = pos;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response == null ? null : response.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            view.setCoverBitmap(pos, bitmap, !isImmediate);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
