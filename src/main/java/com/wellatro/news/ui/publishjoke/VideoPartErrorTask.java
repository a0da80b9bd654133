/*
 * Marks the video entry as failed on the UI thread when uploading one part fails, and refreshes
 * the grid.
 */
package com.wellatro.news.ui.publishjoke;

class VideoPartErrorTask implements Runnable {
    private final VideoMultipartListener listener;


    VideoPartErrorTask(VideoMultipartListener vdo) {
        this.listener = vdo;
    }

    @Override
    public void run() {
        listener.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
        listener.activity.adapter.notifyDataSetChanged();
    }
}
