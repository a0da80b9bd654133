/*
 * Receives a picture upload's results for one media entry and forwards them to the UI thread as
 * PicUploadFailureTask or PicUploadSuccessTask, which change the entry's status and refresh the
 * grid.
 */
package com.wellatro.news.ui.publishjoke;

import android.net.Uri;

import unnamed.UploadTask;

public class PicUploadCallback implements UploadTask.Callback {

    final BasePublishActivity activity;
    final TuWenPublishData data;


    PicUploadCallback(BasePublishActivity activity, TuWenPublishData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onProgress(String id, int uploadedLengthKB) {
        //nop
    }

    @Override
    public String getFileTag(UploadTask upload, Uri pre) {
        // The entry's sortOrder serves as the file tag of the upload.
        return String.valueOf(data.sortOrder);
    }

    @Override
    public void onFailure(UploadTask upload, String fileId, int errorCode, String desc) {
        // The result arrives off the UI thread, so the status change and toast are posted to it.
        activity.runOnUiThread(new PicUploadFailureTask(this, desc, errorCode));
        if (BasePublishActivity.ERROR_CODE_TOKEN_EXPIRE == errorCode) {
            // An expired token triggers a fresh remote fetch, so later uploads use the new mToken.
            activity.getTokenRemote(null);
        }
    }

    @Override
    public void onSuccess(UploadTask upload, String fileId, String returnFileId) {
        activity.runOnUiThread(new PicUploadSuccessTask(this, upload));
    }
}
