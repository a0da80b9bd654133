package com.torbedor.iReader.core.download.logic;

/**
 * Asks the fee of a chapter to download once mobile data is allowed.
 */
public class FeeConfirmRunnable extends MobileDownloadConfirm {
    private final DownloadTask mTask;

    public FeeConfirmRunnable(BatchDownloaderManager manager, DownloadTask task) {
        super(manager);
        mTask = task;
    }

    @Override
    protected void onConfirmed() {
        mTask.getFeeRequester().requestFee(false, mTask.chapterId, "down", 5, mManager.feeCallback);
    }
}
