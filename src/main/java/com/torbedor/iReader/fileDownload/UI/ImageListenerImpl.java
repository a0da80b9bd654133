/*
 * Puts a loaded bitmap into the row's icon view; an error leaves the icon as it was.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/** The download row's icon, once loaded. */
public class ImageListenerImpl implements ImageListener {
    private final ActivityDownload.ItemHolder holder;

    public ImageListenerImpl(ActivityDownload.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A null response or a null bitmap is ignored rather than clearing the icon.
        if (response != null && response.getBitmap() != null) {
            holder.icon.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
