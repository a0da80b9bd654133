/*
 * Receives multipart video upload events for one media entry. The four success and progress
 * callbacks other than completion do nothing; the four failure callbacks and completion each post
 * a task to the UI thread that updates the entry's status and refreshes the grid. The activity and
 * data fields are read by those tasks, so they stay package visible. A retry failure also rechecks
 * the upload token before marking the entry failed, while init, part and completion failures only
 * mark it failed. Completion hands the eTag to the activity as the video URL.
 */
package com.wellatro.news.ui.publishjoke;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.wellatro.ugc.upload.UgcVideoUploader;

import unnamed.MultipartUploadListener;
import unnamed.UploadPartFile;

class VideoMultipartListener implements MultipartUploadListener {

    final BasePublishActivity activity;
    final TuWenPublishData    data;

    /**
     * The entry passed in is the one being uploaded; its status is what the posted tasks change.
     */
    VideoMultipartListener(BasePublishActivity activity, TuWenPublishData deleteData) {
        this.activity = activity;
        this.data = deleteData;
    }

    @Override
    public void onInitSuccess(UgcVideoUploader.UploadFile file, int code, UploadPartFile[] tmpFiles, InitiateMultipartUploadResult initResult) {
        //nop
    }

    @Override
    public void onPartSuccess(UgcVideoUploader.UploadFile file, int code, UploadPartFile[] partFiles, PartETag partEtag) {
        //nop
    }

    @Override
    public void onProgress(UgcVideoUploader.UploadFile file, double progress) {
        //nop
    }

    @Override
    public void onInitFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error s3Err, UploadPartFile[] s, String msg, Throwable throwable) {
        activity.runOnUiThread(new VideoInitErrorTask(this));
    }

    @Override
    public void onPartFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error s3Err, UploadPartFile[] tmpFiles, String msg, Throwable throwable) {
        activity.runOnUiThread(new VideoPartErrorTask(this));
    }

    @Override
    public void onListPartsSuccess(UgcVideoUploader.UploadFile file, int code, UploadPartFile[] tmpFiles, ListPartsResult partsResult) {
        //nop
    }

    @Override
    public void onPartRetryFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error s3Err, UploadPartFile[] tmpFiles, String response, Throwable throwable) {
        activity.runOnUiThread(new VideoPartRetryErrorTask(this));
    }

    @Override
    public void onCompleteFailure(UgcVideoUploader.UploadFile file, int code, Ks3Error s3Err, UploadPartFile[] tmpFiles, String response, Throwable throwable) {
        activity.runOnUiThread(new VideoCompleteErrorTask(this));
    }

    @Override
    public void onCompleteSuccess(UgcVideoUploader.UploadFile file, int code, String eTag, UploadPartFile[] tmpFiles, CompleteMultipartUploadResult mpResult) {
        // The eTag becomes mVideoRemoteUrl in VideoCompleteSuccessTask.
        activity.runOnUiThread(new VideoCompleteSuccessTask(this, eTag));
    }
}
