package com.torbedor.iReader.core.download.logic;

/**
 * Runs once a removed task's book folder is deleted: tells the queue observers.
 */
public class PagerChangeListener implements Runnable {
    private final BatchDownloaderManager mManager;
    private final DownloadTask mTask;

    public PagerChangeListener(BatchDownloaderManager manager, DownloadTask task) {
        mManager = manager;
        mTask = task;
    }

    @Override
    public void run() {
        for (BatchDownloaderManager.TaskEnqueueObserver observer : mManager.enqueueObservers) {
            observer.onTaskRemoved(mTask.bookId, mTask.chapterId);
        }
    }
}
