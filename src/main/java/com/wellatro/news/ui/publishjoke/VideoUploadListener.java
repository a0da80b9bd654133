/*
 * Receives single-part video upload events for one media entry. Only failure and success act, each
 * posting a task to the UI thread; the prepared, cancelled, progress and started callbacks do
 * nothing. Failure rechecks the token and marks the entry failed, and success passes the eTag to
 * the activity as the video URL.
 */
package com.wellatro.news.ui.publishjoke;

import com.ksyun.ks3.exception.Ks3Error;
import com.wellatro.ugc.upload.UgcVideoUploader;

import unnamed.SingleUploadListener;
import unnamed.UploadPartFile;

class VideoUploadListener implements SingleUploadListener {
    final BasePublishActivity activity;
    final TuWenPublishData data;

    VideoUploadListener(BasePublishActivity activity, TuWenPublishData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onFailure(UgcVideoUploader.UploadFile file, int errCode, Ks3Error s3Err, UploadPartFile[] partsArray, String body, Throwable throwable) {
        activity.runOnUiThread(new VideoUploadErrorTask(this));
    }

    @Override
    public void onPrepared(UgcVideoUploader.UploadFile file) {
        //nop
    }

    @Override
    public void onCanceled(UgcVideoUploader.UploadFile file) {
        //nop
    }

    @Override
    public void onProgress(UgcVideoUploader.UploadFile file, double progress) {
        //nop
    }

    @Override
    public void onStarted(UgcVideoUploader.UploadFile file) {
        //nop
    }

    @Override
    public void onSuccess(UgcVideoUploader.UploadFile file, int errCode, String etag, UploadPartFile[] partsArray) {
        // The eTag becomes mVideoRemoteUrl in VideoUploadSuccessTask.
        activity.runOnUiThread(new VideoUploadSuccessTask(this, etag));
    }
}
