/*
 * Marks the video entry as failed on the UI thread when completing a multipart upload fails, and
 * refreshes the grid.
 */
package com.wellatro.news.ui.publishjoke;

class VideoCompleteErrorTask implements Runnable {

    private final VideoMultipartListener listener;


    VideoCompleteErrorTask(VideoMultipartListener vdo) {
        listener = vdo;
    }

    @Override
    public void run() {
        listener.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
        listener.activity.adapter.notifyDataSetChanged();
    }
}
