/*
 * Stores the eTag of a finished single-part video upload as the activity's video URL, marks the
 * entry uploaded, and refreshes the grid and publish button.
 */
package com.wellatro.news.ui.publishjoke;

class VideoUploadSuccessTask implements Runnable {

    private final VideoUploadListener listener;
    private final String              eTag;

    VideoUploadSuccessTask(VideoUploadListener vmpl, String ret) {
        this.listener = vmpl;
        this.eTag = ret;
    }

    @Override
    public void run() {
        listener.activity.mVideoRemoteUrl = eTag;
        listener.data.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
        listener.activity.adapter.notifyDataSetChanged();
        listener.activity.updatePublishTextColor();
    }
}
