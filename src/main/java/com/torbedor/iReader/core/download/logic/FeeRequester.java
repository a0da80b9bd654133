package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.app.IreaderApplication;

import java.util.ArrayList;

import unnamed.DownloadCallback;
import unnamed.FeeResult;

/**
 * Fee (purchase) requests for the chapters of one book. Stand-in for the paid service: nothing
 * is bought here, so every request is answered as not paid (FeeResult.FAIL).
 */
public class FeeRequester {
    private final int mBookId;

    public FeeRequester(int bookId, int type) {
        mBookId = bookId;
    }

    /** Asks the fee for one chapter; the answer comes on the main thread. */
    public void requestFee(boolean silent, int chapterId, String from, int feeType, final DownloadCallback<FeeResult> callback) {
        answer(chapterId, callback);
    }

    /** Asks the fee for several chapters at once. */
    public void requestBatchFee(boolean silent, ArrayList<Integer> chapterIds, String from, int feeType, DownloadCallback<FeeResult> callback) {
        answer(chapterIds == null || chapterIds.isEmpty() ? 0 : chapterIds.get(0), callback);
    }

    private void answer(final int chapterId, final DownloadCallback<FeeResult> callback) {
        if (callback == null) {
            return;
        }
        IreaderApplication.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new FeeResult(mBookId, chapterId, FeeResult.FAIL));
            }
        });
    }

    public boolean hasDownloadedChapters(int bookId, int type) {
        return !DownloadManager.getInstance().getStorage(type).getDownloadedChapterIds(bookId).isEmpty();
    }

    /** Drops the stored folder of a book that has no chapters left. */
    public void deleteBookRecord(int bookId, String bookName, int type, String extra) {
        DownloadManager.getInstance().getStorage(type).delete(bookId);
    }
}
