/*
 * Shows one toast for the outcome of the error-report request: success on the finish event,
 * failure on the error event.
 */
package com.torbedor.iReader.read.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * Result of sending an error report: the user is told whether it was sent.
 */
public class ErrorReportListener implements HttpEventListener {
    public final BookBrowserFragment fragment;

    public ErrorReportListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        // Any other event id shows nothing, so a toast appears only once the request has finished
        // or failed.
        if (id == HttpChannel.EVENT_FINISH) {
            APP.showToast(R.string.editor_submit_success);
        } else if (id == HttpChannel.EVENT_ERROR) {
            APP.showToast(R.string.editor_submit_fail);
        }
    }
}
