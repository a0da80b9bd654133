/*
 * Queues reading, feature and upload tasks and reports them to the account task service, using the
 * shared uploading flag to choose where each new task goes. When the flag is clear, a task is
 * written straight to the task database. When it is set, the task waits in one of three in-memory
 * queues. flushAllPending later moves every queued task into the database and clears the flag.
 * Reading tasks and uploads run on the background executor through runnables that get this
 * manager. Report results go to a callback that gets this manager too.
 */
package com.torbedor.iReader.task;

import android.text.TextUtils;

import com.torbedor.iReader.DB.TaskDatabase;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpPostTask;

import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import unnamed.BackgroundExecutor;

public class TaskMgr {
    public static final String TAG = "TaskMgr";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static TaskMgr instance = new TaskMgr();
    /**
     * Volatile so the background runnables and callers on other threads see the same value without
     * taking the lock.
     */
    public volatile boolean uploading;
    // Tasks added while an upload is running wait here and are written to the database afterwards
    public Queue<UploadTask> pendingUploads;
    /**
     * Holds reading tasks added during an upload, kept apart from upload tasks so each is flushed
     * through its own insert.
     */
    public Queue<UploadTask> pendingReports;
    public Queue<FeatureTask> pendingFeatureTasks;

    public TaskMgr() {
        pendingUploads = new LinkedList<UploadTask>();
        pendingReports = new LinkedList<UploadTask>();
        pendingFeatureTasks = new LinkedList<FeatureTask>();
    }

    public static TaskMgr getInstance() {
        return instance;
    }

    public void addFeatureTask(int feature) {
        long ts = currentTimeStamp();
        Date d = new Date(ts);
        // The task is sized by the number of feature keys the database defines.
        FeatureTask task = new FeatureTask(d, TaskDatabase.FEATURE_KEYS.length);
        try {
            int mask = TaskJsonHelper.getFeatureMask(feature);
            String json = TaskJsonHelper.getFeatureJson(feature);
            task.setFeature(json, mask);
            // Reading the flag and queueing under the same monitor as flushAllPending keeps a task
            // from being queued after the queues are drained. It lands either in the queue before
            // the drain or in the database after it.
            synchronized (this) {
                saveFeatureTask(task, uploading);
            }
        } catch (Throwable e) {
            // Any failure while building the feature data is only logged, and the task is dropped.
            LOG.E(TAG, e.getMessage());
        }
    }

    /**
     * 添加阅读任务
     */
    public void addReadTask(String bookId, String operation, int wordCount, String chapterId) {
        String user = Account.getInstance().getUserName();
        // Nothing is recorded without a signed-in user name.
        if (TextUtils.isEmpty(user)) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            // An empty book id is stored as "0" so the task always carries one.
            bookId = "0";
        }
        BackgroundExecutor.execute(new AddReadTaskRunnable(this, wordCount, user, bookId, chapterId, operation));
    }

    /**
     * 通用上传接口，接口会根据具体情况进行上传等操作
     */
    public void uploadTasks() {
        String user = Account.getInstance().getUserName();
        uploadTasks(user);
    }

    public void uploadTasks(String user) {
        // A call made while an upload is in progress, or with no user, is ignored.
        if (uploading || TextUtils.isEmpty(user)) {
            return;
        }

        BackgroundExecutor.execute(new UploadTasksRunnable(this, user));
    }

    private long currentTimeStamp() {
        return DATE.getFixedTimeStamp();
    }

    /**
     * When pending is true the task only joins the queue, so nothing touches the database during
     * an upload.
     */
    private void saveUploadTask(UploadTask task, boolean pending) {
        if (pending) {
            pendingUploads.add(task);
        } else {
            TaskDatabase.getInstance().insertUploadTask(task);
        }
    }

    private void reportTasks(String user) {
        try {
            // The report day is taken from the same timestamp source as the tasks and is handed to
            // the callback with the posted JSON.
            String date = Util.getTimeFormatStr(new Date(currentTimeStamp()), "yyyy-MM-dd");
            String postJson = TaskJsonHelper.buildPostJson(user);
            if (TextUtils.isEmpty(postJson)) {
                // When there is nothing to send, the pending tasks are flushed here, because no
                // callback will run to do it.
                flushAllPending();
                LOG.I(TAG, "postJson is empty");
                return;
            }
            LOG.I(TAG, "postJson \n" + postJson);
            Map<String, String> postMap = TaskJsonHelper.buildPostParams(user, postJson);
            HttpPostTask httpPostTask = new HttpPostTask(new ReportCallback(this, user, date, postJson));
            httpPostTask.post(URL.appendURLParamNoSign(URL.URL_ACCOUNT_TASK_REPORT), postMap);
            LOG.I(TAG, "do Uploading");
        } catch (Exception e) {
            // A failure before or during posting also flushes the queues and clears the flag, so
            // later uploads are not blocked.
            flushAllPending();
            LOG.E(TAG, e.getMessage(), e);
        }
    }

    private void saveFeatureTask(FeatureTask task, boolean pending) {
        if (pending) {
            pendingFeatureTasks.add(task);
        } else {
            TaskDatabase.getInstance().insertFeatureTask(task);
        }
    }

    private void saveReadTask(UploadTask task, boolean pending) {
        if (pending) {
            pendingReports.add(task);
        } else {
            TaskDatabase.getInstance().insertReadTask(task);
        }
    }

    private synchronized void flushAllPending() {
        UploadTask ut;
        // Each queue is polled until empty, and each task is saved with pending false, so it goes
        // to the database rather than back into a queue.
        while ((ut = pendingUploads.poll()) != null) {
            saveUploadTask(ut, false);
        }
        while ((ut = pendingReports.poll()) != null) {
            saveReadTask(ut, false);
        }
        FeatureTask ft;
        while ((ft = pendingFeatureTasks.poll()) != null) {
            saveFeatureTask(ft, false);
        }
        // The flag is cleared last, while the monitor is still held, so new tasks go straight to
        // the database only after the queues are empty.
        uploading = false;
    }

    private void resetTaskDb(String user, String currDate, String currTs) {
        // Date-based tasks are cleared first, then the given user's tasks up to the given
        // timestamp.
        TaskDatabase.getInstance().clearTasks(currDate);
        TaskDatabase.getInstance().clearUserTasks(currTs, user);
        LOG.I(TAG, "task.db clear");
    }
}
