/*
 * Callback for a DRM key request: the key on success, or an error message.
 */
package com.torbedor.iReader.core.drm;

public interface DrmCallback {
    void onSuccess(String drmKey);

    void onFailure(String errorMsg);
}
