package com.torbedor.iReader.core.download.logic;

/**
 * Resumes the restored download queue (posted a while after start-up).
 */
public class IdeaListAdapter implements Runnable {
    private final BatchDownloaderManager mManager;

    public IdeaListAdapter(BatchDownloaderManager manager) {
        mManager = manager;
    }

    @Override
    public void run() {
        mManager.restartDownloadListWithCheckNetwork(true);
    }
}
