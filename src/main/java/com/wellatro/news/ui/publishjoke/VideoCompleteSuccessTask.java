/*
 * Stores the eTag reported when a multipart video upload completes as the activity's video URL,
 * marks the entry uploaded, and refreshes the grid and publish button.
 */
package com.wellatro.news.ui.publishjoke;

class VideoCompleteSuccessTask implements Runnable {
    private final VideoMultipartListener listener;
    private final String                 ret;


    VideoCompleteSuccessTask(VideoMultipartListener vmpl, String ret) {
        this.listener = vmpl;
        this.ret = ret;
    }

    @Override
    public void run() {
        listener.activity.mVideoRemoteUrl = ret;
        listener.data.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
        listener.activity.adapter.notifyDataSetChanged();
        listener.activity.updatePublishTextColor();
    }
}
