/*
 * Builds the user's report json with TaskJsonHelper. When there is content, it posts the json with
 * the user to the task-report URL and hands the answer to ReportCallback. Otherwise it ends the
 * upload at once.
 */
package com.torbedor.iReader.task;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.HttpPostTask;

import java.util.Map;

/**
 * Reports the user's stored tasks in the background (see TaskMgr.uploadTasks). Tasks added
 * meanwhile are queued until the answer comes (ReportCallback).
 */
public class UploadTasksRunnable implements Runnable {
    private final TaskMgr mMgr;
    private final String mUser;

    public UploadTasksRunnable(TaskMgr mgr, String user) {
        mMgr = mgr;
        mUser = user;
    }

    @Override
    public void run() {
        // Set first so that tasks recorded while the stored rows are read and posted go to the
        // pending queues.
        mMgr.uploading = true;
        try {
            String postJson = TaskJsonHelper.buildPostJson(mUser);
            // An empty json means nothing is stored to report, so flushPending clears the
            // uploading flag right away.
            if (postJson == null || postJson.length() == 0) {
                ReportCallback.flushPending(mMgr);
                return;
            }
            // The yyyy-MM-dd day of the fixed time stamp; ReportCallback clears the tasks of this
            // day after a successful answer.
            String date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                    .format(new java.util.Date(com.torbedor.iReader.tools.DATE.getFixedTimeStamp()));
            Map<String, String> params = TaskJsonHelper.buildPostParams(mUser, postJson);
            new HttpPostTask(new ReportCallback(mMgr, mUser, date, postJson))
                    .post(URL.appendURLParamNoSign(URL.URL_ACCOUNT_TASK_REPORT), params);
        } catch (Exception e) {
            // Any failure while building or posting still ends the upload and stores the queued
            // tasks.
            ReportCallback.flushPending(mMgr);
        }
    }
}
