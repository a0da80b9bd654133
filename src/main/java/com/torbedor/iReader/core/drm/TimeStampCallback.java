package com.torbedor.iReader.core.drm;

/**
 * Told the server time for the DRM check (null when it could not be had).
 */
public interface TimeStampCallback {
    void onTimeStamp(String timeStamp);
}
