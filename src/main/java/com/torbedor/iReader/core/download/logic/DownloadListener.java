/*
 * Download lifecycle callbacks. Errors report codes, the retry count and the exception rather than
 * the task.
 */
package com.torbedor.iReader.core.download.logic;

public interface DownloadListener {
    void onStart(DownloadTask tasker);

    void onError(int what, int extra, int currentRetryCount, Exception e);

    void onPause(DownloadTask tasker);

    void onComplete(DownloadTask tasker);
}
