package com.torbedor.iReader.core.drm;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * The answer to the DRM time request: 5 brings the JSON with the time, 0 is a failure (null time).
 */
public class TimeStampListener implements HttpEventListener {
    private final DRMHelper mHelper;

    public TimeStampListener(DRMHelper helper) {
        mHelper = helper;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        TimeStampCallback callback = DRMHelper.getCallback(mHelper);
        if (callback == null) {
            return;
        }
        if (id == 5) {
            callback.onTimeStamp(param == null ? null : mHelper.parseTimeStamp(param.toString()));
        } else if (id == 0) {
            callback.onTimeStamp(null);
        }
    }
}
