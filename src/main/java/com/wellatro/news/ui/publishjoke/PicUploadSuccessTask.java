/*
 * Runs on the UI thread after a picture upload finishes: unless the task was cancelled, marks the
 * entry as uploaded, copies the server's data onto it, and refreshes the grid and publish button.
 */
package com.wellatro.news.ui.publishjoke;

import java.util.List;

import unnamed.PicUploadTask;
import unnamed.UploadTask;

class PicUploadSuccessTask implements Runnable {
    private final PicUploadCallback callback;
    private final UploadTask        task;


    PicUploadSuccessTask(PicUploadCallback callback, UploadTask task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void run() {

        final PicUploadTask uploadTask = (PicUploadTask) task;

        // A cancelled task leaves the entry untouched.
        if (uploadTask.hasBeenCanceled()) {
            return;
        }

        callback.data.status = TuWenPublishData.Status.STATUS_UPLOAD_SUCC;
        List<TuWenPublishData> uploaded = uploadTask.getUploadedData();

        // Only the first returned record is used; with none, the entry keeps its json and text but
        // is still marked uploaded.
        if (null != uploaded && (!uploaded.isEmpty())) {
            TuWenPublishData remote = uploaded.get(0);
            callback.data.json = remote.json;
            callback.data.text = remote.text;
        }

        callback.activity.adapter.notifyDataSetChanged();
        callback.activity.updatePublishTextColor();
    }
}
