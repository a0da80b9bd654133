package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.plugin.PluginRely;

import unnamed.DownloadCallback;
import unnamed.FeeResult;

/**
 * Continues after the fee answer for several chapters: paid starts the queued downloads,
 * otherwise the listeners hear that the fee was cancelled.
 */
public class BatchCallbackImpl implements DownloadCallback<FeeResult> {
    private final BatchDownloaderManager mManager;

    public BatchCallbackImpl(BatchDownloaderManager manager) {
        mManager = manager;
    }

    @Override
    public void onResult(FeeResult result) {
        if (result == null || result.mResult == FeeResult.RETAIN) {
            return;
        }
        if (result.mResult == FeeResult.SUCCESS) {
            mManager.restartDownloadListWithCheckNetwork(false);
            return;
        }
        for (PluginRely.OnDownloadStateChangedListener listener : mManager.downloadListeners) {
            listener.onCancelFee(result.mBookId, result.mChapterId);
        }
    }
}
