/*
 * Runs file downloads as AsyncTasks keyed by URL and reports start, progress and completion to a
 * listener. A static map from URL to a weak reference of the running task lets startDownload find
 * a live task for the same URL and only swap its listener instead of starting a second download.
 * Tasks enter the map when started and again in onPreExecute, and leave it after completion or a
 * rejected start. Clients reach the service instance through DownloadBinder.
 */
package com.wellatro.news.image.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import unnamed.FileDownloadTask;
import unnamed.LogUtils;
import unnamed.ThreadPoolManager;

public class DownloadService extends Service {
    private final IBinder binder = new DownloadBinder();
    /**
     * Static, so every service instance shares it; weak references let tasks be collected, and an
     * entry whose task is gone counts as absent in startDownload.
     */
    private static Map<String,WeakReference<DownloadTask> > downloadTasks = new HashMap<>();
    private static final String TAG = DownloadService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logDebug(TAG, "DownloadService - onBind");
        return binder;
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    static class DownloadTask extends FileDownloadTask {
        /**
         * Held weakly so the task does not keep the caller alive; once the listener is collected,
         * callbacks are skipped.
         */
        private WeakReference<DownloadListener2> listenerRef;
        private String url;

        @Override
        protected void onPostExecute(String o) {
            // createParentDir delivers the completion callback with the resulting path and drops
            // the URL from the map.
            createParentDir(o);
        }

        @Override
        protected void onProgressUpdate(String... os) {
            updateProgress(os);
        }

        public DownloadTask(String url, DownloadListener2 listener) {
            this.listenerRef = new WeakReference<DownloadListener2>(listener);
            this.url = url;
        }

        public void setListener(DownloadListener2 listener) {
            // A cancelled task keeps its old listener.
            if (!isCancelled()) {
                this.listenerRef = new WeakReference<DownloadListener2>(listener);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onStart(url);
            }
            downloadTasks.put(url, new WeakReference<>(this));
        }

        protected void updateProgress(String... values) {
            if (!isCancelled() && listenerRef != null && listenerRef.get() != null) {
                // The first progress value is parsed as an integer percentage.
                listenerRef.get().onProgress(url, Integer.parseInt(values[0]));
            }
        }

        protected void createParentDir(String file) {
            // Only a task that was not cancelled notifies its listener and removes its map entry.
            if (!isCancelled()) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onComplete(url, file);
                }
                if (downloadTasks.containsKey(url)) {
                    downloadTasks.remove(url);
                }
            }
        }
    }

    public void startDownload(String url, String path, DownloadListener2 listener) {
        LogUtils.logDebug("YdGifT", "DownloadService - startDownload : " + url + ", " + path + ", " + listener);
        WeakReference<DownloadTask> existingRef = downloadTasks.get(url);
        DownloadTask existing = existingRef != null ? existingRef.get() : null;
        if (existing != null) {
            LogUtils.logDebug("YdGifT", "find existing task");
            WeakReference<DownloadTask> taskRef = downloadTasks.get(url);
            DownloadTask task = taskRef.get();
            if (task != null) {
                task.setListener(listener);
            }

        } else {
            LogUtils.logDebug("YdGifT", "start another asynctask");
            final DownloadTask task = new DownloadTask(url, listener);
            // Above API level 10 the task runs on the shared pool executor; if that rejects it,
            // the URL is removed and nothing is recorded, so a later call can start it again.
            if (Build.VERSION.SDK_INT > 10) {
                try {
                    task.executeOnExecutor(ThreadPoolManager.getInstance().getExecutor(), url, path);
                } catch (RejectedExecutionException e) {
                    LogUtils.logVerbose(TAG, "** AsyncTask Reject Execution occur.");
                    downloadTasks.remove(url);
                    return;
                }
            } else {
                task.execute(url, path);
                LogUtils.logVerbose(TAG, "url = " + url);
            }
            downloadTasks.put(url, new WeakReference<>(task));
        }
    }

    public interface DownloadListener2 {
        public void onStart(String url);
        public void onProgress(String url, int percent);
        public void onComplete(String url, String filePath);
    }
}
