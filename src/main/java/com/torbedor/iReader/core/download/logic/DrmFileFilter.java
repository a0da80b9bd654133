package com.torbedor.iReader.core.download.logic;

import java.util.List;

/**
 * Starts the chapter downloads once mobile data is allowed.
 */
public class DrmFileFilter extends MobileDownloadConfirm {
    private final List<DownloadTask> mTasks;

    public DrmFileFilter(BatchDownloaderManager manager, List<DownloadTask> tasks) {
        super(manager);
        mTasks = tasks;
    }

    @Override
    protected void onConfirmed() {
        mManager.startTasks(mTasks);
    }
}
