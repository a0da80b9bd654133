package com.torbedor.iReader.core.download.logic;

/**
 * Hears a chapter download task run: progress, completion and failure.
 */
public interface ScrollUpdateListener {
    void onProgress(DownloadTask task);

    void onComplete(DownloadTask task);

    void onError(DownloadTask task, Exception e);
}
