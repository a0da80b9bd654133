package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.core.drm.TimeStampCallback;

/**
 * The server time for the DRM check: given to the engine (or the phone clock when missing), then the book is opened; a failed clock closes it (message 406).
 */
public class DrmTimeStampCallback implements TimeStampCallback {
    public final BookBrowserFragment fragment;

    public DrmTimeStampCallback(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeStamp(String timeStamp) {
        if (fragment.getHandler() == null) {
            return;
        }
        if (fragment.syncTimeAndCheck(timeStamp, "timeStamp")) {
            fragment.isDrmChecked = true;
            fragment.getHandler().sendEmptyMessage(90004);
        } else {
            fragment.getHandler().sendEmptyMessage(406);
        }
    }
}
