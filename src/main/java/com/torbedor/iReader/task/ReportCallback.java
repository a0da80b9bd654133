package com.torbedor.iReader.task;

import com.torbedor.iReader.DB.TaskDatabase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * The answer to a task report: when the server took it (code 0), the reported tasks are cleared.
 * Either way the tasks queued during the upload are stored and the upload ends.
 */
public class ReportCallback implements HttpEventListener {
    private final TaskMgr mMgr;
    private final String mUser;
    private final String mDate;
    private final String mPostJson;

    public ReportCallback(TaskMgr mgr, String user, String date, String postJson) {
        mMgr = mgr;
        mUser = user;
        mDate = date;
        mPostJson = postJson;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        if (id == 5) {
            try {
                if (new JSONObject(String.valueOf(param)).optInt("code", -1) == 0) {
                    TaskDatabase.getInstance().clearTasks(mDate);
                    TaskDatabase.getInstance().clearUserTasks(String.valueOf(System.currentTimeMillis()), mUser);
                }
            } catch (Exception e) {
                LOG.E(TaskMgr.TAG, "report answer unreadable: " + e.getMessage());
            }
        } else if (id != 0) {
            return;
        }
        flushPending(mMgr);
    }

    /** Stores the tasks queued during the upload and ends it. */
    static void flushPending(TaskMgr mgr) {
        synchronized (mgr) {
            UploadTask task;
            while ((task = mgr.pendingUploads.poll()) != null) {
                TaskDatabase.getInstance().insertUploadTask(task);
            }
            while ((task = mgr.pendingReports.poll()) != null) {
                TaskDatabase.getInstance().insertReadTask(task);
            }
            FeatureTask feature;
            while ((feature = mgr.pendingFeatureTasks.poll()) != null) {
                TaskDatabase.getInstance().insertFeatureTask(feature);
            }
            mgr.uploading = false;
        }
    }
}
