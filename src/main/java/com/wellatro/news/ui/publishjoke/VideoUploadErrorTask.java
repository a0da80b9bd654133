/*
 * Handles a failed single-part video upload by rechecking the upload token, marking the entry as
 * failed and refreshing the grid.
 */
package com.wellatro.news.ui.publishjoke;

class VideoUploadErrorTask implements Runnable {

    private final VideoUploadListener listener;


    VideoUploadErrorTask(VideoUploadListener videoUploadListener) {
        this.listener = videoUploadListener;
    }

    @Override
    public void run() {
        listener.activity.getToken();
        listener.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
        listener.activity.adapter.notifyDataSetChanged();
    }
}
