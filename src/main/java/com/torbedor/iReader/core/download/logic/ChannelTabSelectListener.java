/*
 * Passes a chapter transfer's progress, completion and failure on to each download listener of the
 * manager. When this is a DownloadTask's listener, the calls come from the background thread that
 * runs the transfer.
 */
package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.plugin.PluginRely;

/**
 * Passes a running chapter download on to the manager's listeners; a finished one leaves the
 * queue and the next waiting task starts.
 */
public class ChannelTabSelectListener implements ScrollUpdateListener {
    private final BatchDownloaderManager mManager;

    public ChannelTabSelectListener(BatchDownloaderManager manager) {
        mManager = manager;
    }

    @Override
    public void onProgress(DownloadTask task) {
        for (PluginRely.OnDownloadStateChangedListener listener : mManager.downloadListeners) {
            listener.onProgressChanged(task.bookId, task.chapterId, task.progress);
        }
    }

    @Override
    public void onComplete(DownloadTask task) {
        // Locks the shared task map, keyed by chapter file path, while the finished task is
        // removed.
        synchronized (mManager.tasks) {
            mManager.tasks.remove(task.path);
        }
        for (PluginRely.OnDownloadStateChangedListener listener : mManager.downloadListeners) {
            listener.onCompleted(task.bookId, task.chapterId);
        }
        mManager.restartDownloadListWithCheckNetwork(true);
    }

    @Override
    public void onError(DownloadTask task, Exception e) {
        for (PluginRely.OnDownloadStateChangedListener listener : mManager.downloadListeners) {
            listener.onError(task.bookId, task.chapterId, e);
        }
        // Listeners hear about the error first; stopDownload then ends the task by its book,
        // chapter and type.
        mManager.stopDownload(task.bookId, task.chapterId, task.type);
    }
}
