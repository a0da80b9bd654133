/*
 * Marks the video entry as failed on the UI thread when starting a multipart upload fails, and
 * refreshes the grid.
 */
package com.wellatro.news.ui.publishjoke;

class VideoInitErrorTask implements Runnable {

    private final VideoMultipartListener listener;


    VideoInitErrorTask(VideoMultipartListener videoMultipartListener) {
        this.listener = videoMultipartListener;
    }

    @Override
    public void run() {
        listener.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
        listener.activity.adapter.notifyDataSetChanged();
    }
}
