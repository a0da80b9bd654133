/*
 * Forwards a token error from the video uploader to the UI thread as a VideoTokenErrorTask for the
 * same media entry.
 */
package com.wellatro.news.ui.publishjoke;

import com.wellatro.ugc.upload.UgcVideoUploader;

import unnamed.UploadTokenErrorListener;

class VideoTokenErrorCallback implements UploadTokenErrorListener {

    final BasePublishActivity activity;
    final TuWenPublishData data;

    VideoTokenErrorCallback(BasePublishActivity activity, TuWenPublishData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onTokenError(UgcVideoUploader.UploadFile file) {
        // The uploader may call back off the UI thread, so the work is posted.
        activity.runOnUiThread(new VideoTokenErrorTask(this));
    }
}
