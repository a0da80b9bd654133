/*
 * Builds an UploadTask when constructed, then on run either queues it on the manager or inserts it
 * into the task database.
 */
package com.torbedor.iReader.task;

import com.torbedor.iReader.DB.TaskDatabase;
import com.torbedor.iReader.tools.DATE;

/**
 * Records a read task in the background: queued while an upload runs, else stored.
 */
public class AddReadTaskRunnable implements Runnable {
    private final TaskMgr mMgr;
    private final UploadTask mTask;

    public AddReadTaskRunnable(TaskMgr mgr, int wordCount, String user, String bookId, String chapterId, String operation) {
        mMgr = mgr;
        // The time stamp is taken here at construction, not when run() executes.
        mTask = new UploadTask(user, bookId, chapterId, operation, wordCount, DATE.getFixedTimeStamp());
    }

    @Override
    public void run() {
        // The lock is the same manager lock that flushPending holds, so a task is never queued
        // after the pending queues were drained.
        synchronized (mMgr) {
            if (mMgr.uploading) {
                mMgr.pendingReports.add(mTask);
            } else {
                TaskDatabase.getInstance().insertReadTask(mTask);
            }
        }
    }
}
