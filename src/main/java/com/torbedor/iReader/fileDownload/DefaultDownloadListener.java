package com.torbedor.iReader.fileDownload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.torbedor.iReader.app.APP;

/**
 * Tells the screen in front that a download changed (message 99999 with its property) and keeps
 * the download notification service running while downloads go on.
 */
public class DefaultDownloadListener implements DownloadListener3 {

    public static Intent getServiceIntent(Context context) {
        return new Intent(context, ServiceDownloadNC.class);
    }

    @Override
    public void onStatusChange(FileDownloadProperty property, int event) {
        Handler handler = APP.getCurrHandler();
        if (handler != null) {
            handler.obtainMessage(99999, property).sendToTarget();
        }
        if (event == 1) {
            Context context = APP.getAppContext();
            try {
                context.startService(getServiceIntent(context));
            } catch (IllegalStateException e) {
                // the app is in the background: no notification service then
            }
        }
    }
}
