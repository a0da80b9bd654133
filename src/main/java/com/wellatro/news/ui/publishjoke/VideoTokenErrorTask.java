/*
 * Handles a video token error by rechecking the token through getToken, then marks the entry as
 * failed and refreshes the grid.
 */
package com.wellatro.news.ui.publishjoke;

class VideoTokenErrorTask implements Runnable {
    private final VideoTokenErrorCallback callback;

    VideoTokenErrorTask(VideoTokenErrorCallback vdo) {
        this.callback = vdo;
    }

    @Override
    public void run() {
        callback.activity.getToken();
        callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_ERR;
        callback.activity.adapter.notifyDataSetChanged();
    }
}
