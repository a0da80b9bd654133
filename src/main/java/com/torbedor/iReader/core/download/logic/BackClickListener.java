package com.torbedor.iReader.core.download.logic;

import java.util.ArrayList;

/**
 * Asks the fee of several chapters (batch download) once mobile data is allowed.
 */
public class BackClickListener extends MobileDownloadConfirm {
    private final FeeRequester mFeeRequester;
    private final ArrayList<Integer> mChapterIds;

    public BackClickListener(BatchDownloaderManager manager, FeeRequester feeRequester, ArrayList<Integer> chapterIds) {
        super(manager);
        mFeeRequester = feeRequester;
        mChapterIds = chapterIds;
    }

    @Override
    protected void onConfirmed() {
        mFeeRequester.requestBatchFee(true, mChapterIds, "", 5, mManager.batchCallback);
    }
}
