package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.plugin.PluginRely;

import unnamed.DownloadCallback;
import unnamed.FeeResult;

/**
 * Continues a chapter download after its fee answer: paid starts the transfer, otherwise the
 * listeners hear that the fee was cancelled and the task stops.
 */
public class FeeCallbackImpl implements DownloadCallback<FeeResult> {
    private final BatchDownloaderManager mManager;

    public FeeCallbackImpl(BatchDownloaderManager manager) {
        mManager = manager;
    }

    @Override
    public void onResult(FeeResult result) {
        DownloadTask task = mManager.currentTask;
        if (result == null || result.mResult == FeeResult.RETAIN || task == null) {
            return;
        }
        if (result.mResult == FeeResult.SUCCESS) {
            task.start(mManager.taskListener);
            return;
        }
        for (PluginRely.OnDownloadStateChangedListener listener : mManager.downloadListeners) {
            listener.onCancelFee(result.mBookId, result.mChapterId);
        }
        mManager.stopDownload(task.bookId, task.chapterId, task.type);
    }
}
