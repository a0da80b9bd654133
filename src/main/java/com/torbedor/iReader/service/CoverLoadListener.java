/*
 * Receives the cover from the image cache, puts the bitmap into the audio notification's remote
 * views, and posts the notification again with the status given at construction so the cover
 * appears. A failed load is ignored, so the notification keeps whatever cover it had.
 */
package com.torbedor.iReader.service;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;

/** Puts the loaded book cover into the audio notification and posts it again. */
public class CoverLoadListener implements ImageListener {

    public final AudioNotificationServiceBase service;
    public final int status;

    public CoverLoadListener(AudioNotificationServiceBase service, int status) {
        this.service = service;
        this.status = status;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Both checks are needed: the container can hold no bitmap, and remoteViews can be null.
        if (response.getBitmap() != null && service.remoteViews != null) {
            service.remoteViews.setImageViewBitmap(Util.getHostId(R.id.img_notification_cover), response.getBitmap());
            AudioNotificationServiceBase.updateStateOf(service, status, false);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
