package com.torbedor.iReader.core.download.logic;

/**
 * Restarts the unfinished downloads once mobile data is allowed.
 */
public class RestartConfirmRunnable extends MobileDownloadConfirm {
    public RestartConfirmRunnable(BatchDownloaderManager manager) {
        super(manager);
    }

    @Override
    protected void onConfirmed() {
        mManager.restartTasks(false);
    }
}
