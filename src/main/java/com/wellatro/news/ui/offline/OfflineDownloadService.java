/*
 * Lets a bound screen run one download at a time and hear about it. startDownload checks the
 * network, sets running and starts a thread; the thread walks each group's urls in map order and
 * asks a fresh ChannelNewsLoader for each. The run ends with a finish if any url loaded, or an
 * error otherwise. Every report is posted to the main looper and delivered to whatever listener
 * and callback are set when it runs, and the latest progress is also kept for screens that bind
 * later.
 */
package com.wellatro.news.ui.offline;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ChannelNewsLoader;
import unnamed.NetworkUtils;

/**
 * Downloads the news lists of the channels picked for offline reading, one channel after another
 * on a worker thread. The bound screen hears each channel's progress (0..100), errors and the end
 * on the main thread. Error 1 means the run was cancelled, 2 that there is no network, 3 that no channel came.
 */
public class OfflineDownloadService extends Service {

    private static final int NEWS_PER_CHANNEL = 30;

    /**
     * The screens listen under different names; every method has a default so each implements
     * only its own. The end of a run is told through onFinished, onDownloadComplete and
     * logActivityName; an error through onError and onMessage.
     */
    public interface DownloadListener {
        default void onProgress(String channel, String url, int progressValue) {
        }

        default void onError(int errorCode, String errorMsg) {
        }

        default void onMessage(int type, String content) {
        }

        default void onFinished() {
        }

        default void onDownloadComplete() {
        }

        default void logActivityName() {
        }

        default boolean isActive() {
            return true;
        }

        default boolean shouldUseNightModeTheme() {
            return false;
        }
    }

    /** The settings screen's view of a run: progress of the current operation and the end. */
    public interface ProgressCallback {
        /**
         * Read only by reportLastProgress: when it returns false there, the last progress is
         * replayed only if the caller forces it.
         */
        boolean needTotalProgress();

        void onCompleted();

        void onError(int errType, String errMsg);

        void onOperationProgress(String operation, String url, int percentage);
    }

    /** What to download: the selected channel urls by group title. */
    public static class DownloadRequest {
        public final boolean withImage;
        /**
         * LinkedHashMap keeps insertion order, so groups, and the urls in each list, are fetched
         * in the order they were added.
         */
        public final LinkedHashMap<String, ArrayList<String>> channels;
        public final boolean auto;

        public DownloadRequest(boolean withImage, LinkedHashMap<String, ArrayList<String>> channels, boolean auto) {
            this.withImage = withImage;
            this.channels = channels;
            this.auto = auto;
        }
    }

    public class DownloadBinder extends Binder {
        public OfflineDownloadService getService() {
            return OfflineDownloadService.this;
        }
    }

    public class LocalBinder extends DownloadBinder {
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true only in startDownload and cleared only by the worker thread; it is volatile so the
     * three query methods see the worker's write from other threads.
     */
    private volatile boolean running;
    /**
     * Reset by each startDownload, so a cancel made while no run is active is lost when the next
     * run begins.
     */
    private volatile boolean cancelled;
    /**
     * Read once inside each posted report, so a listener set mid-run gets every report that runs
     * after the swap, including ones posted earlier.
     */
    private volatile DownloadListener listener;
    private volatile ProgressCallback callback;
    private boolean showNotification = true;
    private boolean uiAttached;
    private final Object progressLock = new Object();
    private String lastGroup;
    private String lastUrl;
    private int lastProgress;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The daily alarm starts the service with autoDownload; without a selection made in this
        // process there is nothing to fetch.
        if (!running && intent != null && intent.getBooleanExtra("autoDownload", false)) {
            // stopSelf(startId) stops the service only if no newer start request has come in
            // since, so a later start keeps the service up.
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isDownloading() {
        return running;
    }

    public boolean hasRunningTask() {
        return running;
    }

    public void setShowNotification(boolean show) {
        showNotification = show;
    }

    public void setShowProgress(boolean show) {
        uiAttached = show;
    }

    public void setUiAttached(boolean attached) {
        uiAttached = attached;
    }

    /** Tells the callback the last progress again, e.g. when a screen binds during a run. */
    public void reportLastProgress(boolean force) {
        final ProgressCallback cb = callback;
        final String group;
        final String url;
        final int progress;
        synchronized (progressLock) {
            group = lastGroup;
            url = lastUrl;
            progress = lastProgress;
        }
        // Runs on the caller's thread, not posted. Nothing is sent before the first report of any
        // run, as lastUrl starts null; afterwards the values outlive the run, so a later call
        // replays the final url's 100 or -1.
        if (cb != null && (force || cb.needTotalProgress()) && url != null) {
            cb.onOperationProgress(group, url, progress);
        }
    }

    /**
     * synchronized so two callers cannot both see running false and start two threads; the worker
     * clears running outside this lock.
     */
    public synchronized void startDownload(final DownloadRequest request) {
        // A call during a run, or without a channel map, returns silently with no error posted.
        if (running || request == null || request.channels == null) {
            return;
        }
        // Error 2 is posted while running stays false, so a later retry starts normally.
        if (!NetworkUtils.isNetworkConnected()) {
            dispatchError(2, "network unavailable");
            return;
        }
        running = true;
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        }, "offline-download").start();
    }

    public void cancelDownload() {
        cancelled = true;
    }

    public void cancelFetchContentForChannels() {
        cancelDownload();
    }

    public void stopDownloads() {
        cancelDownload();
    }

    private void download(DownloadRequest request) {
        boolean anyLoaded = false;
        // An empty map, or groups with empty url lists, lead straight to error 3.
        for (Map.Entry<String, ArrayList<String>> group : request.channels.entrySet()) {
            for (String url : group.getValue()) {
                // Checked only between urls: a load already under way completes, and its progress
                // is posted, before the cancel is noticed.
                if (cancelled) {
                    running = false;
                    dispatchError(1, "cancelled");
                    stopSelf();
                    return;
                }
                dispatchProgress(group.getKey(), url, 0);
                ChannelNewsLoader loader = new ChannelNewsLoader();
                // Example: three urls where only the second loads post 0, -1, 0, 100, 0, -1 and
                // then a finish, since one success is enough.
                boolean ok = loader.loadChannelNews(0, NEWS_PER_CHANNEL, url) && loader.getNewsList() != null;
                dispatchProgress(group.getKey(), url, ok ? 100 : -1);
                anyLoaded |= ok;
            }
        }
        // Cleared before the final report is posted, so a screen reacting to the end can already
        // start a new run.
        running = false;
        if (anyLoaded) {
            dispatchFinished();
        } else {
            dispatchError(3, "download failed");   // no channel came: the run is not complete
        }
        // Stops the service without regard to later start requests; bound clients still keep it
        // alive until they unbind.
        stopSelf();
    }

    private void dispatchProgress(final String group, final String url, final int progress) {
        // Stored before posting, so reportLastProgress may see a value the main thread has not yet
        // delivered.
        synchronized (progressLock) {
            lastGroup = group;
            lastUrl = url;
            lastProgress = progress;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l != null) {
                    l.onProgress(group, url, progress);
                }
                ProgressCallback cb = callback;
                if (cb != null) {
                    cb.onOperationProgress(group, url, progress);
                }
            }
        });
    }

    private void dispatchError(final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l != null) {
                    l.onError(code, message);
                    l.onMessage(code, message);
                }
                ProgressCallback cb = callback;
                if (cb != null) {
                    cb.onError(code, message);
                }
            }
        });
    }

    private void dispatchFinished() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l != null) {
                    l.onFinished();
                    l.onDownloadComplete();
                    l.logActivityName();
                }
                ProgressCallback cb = callback;
                if (cb != null) {
                    cb.onCompleted();
                }
            }
        });
    }
}
