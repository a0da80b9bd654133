/*
 * After a part upload fails its retry, rechecks the upload token, then marks the video entry as
 * failed and refreshes the grid.
 */
package com.wellatro.news.ui.publishjoke;

class VideoPartRetryErrorTask implements Runnable {

    private final VideoMultipartListener listener;

    VideoPartRetryErrorTask(VideoMultipartListener vdo) {
        this.listener = vdo;
    }

    @Override
    public void run() {
        listener.activity.getToken();
        listener.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
        listener.activity.adapter.notifyDataSetChanged();
    }
}
