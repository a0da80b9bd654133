/*
 * Holds one chapter or resource download and runs its transfer. The path comes from the type's
 * Storage or from the caller. Bytes go first to the path plus .tmp, and the file is renamed to the
 * path only when the transfer ends without a pause, so a file at the path is a whole chapter.
 * start hands the work to the application's executor, and the listener hears progress per buffer
 * and then either completion or an error, all on that worker thread.
 */
package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;

import java.io.InputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;

/**
 * Download of one chapter (voice or comic) into its storage path. The address comes from the
 * chapter's fee request; start() fetches it in the background and reports to the listener.
 */
public class DownloadTask {
    public int bookId;
    public int chapterId;
    public int type;
    public String bookName;
    public String chapterName;
    /** Storage path of the chapter, also the task's key. */
    public String path;
    public String downloadUrl;
    public String cartoonId;
    public boolean autoDownload = true;
    public int totalSize;
    public int progress;
    public Info mDownloadInfo = new Info();
    private FeeRequester mFeeRequester;
    /**
     * Volatile because pause is called on a different thread from the copy loop that reads the
     * flag.
     */
    private volatile boolean mPaused;

    /** State of the transfer. status: 1 running, 3 waiting, 4 done, -1 failed, 8 paused. */
    public static class Info {
        public int status;
        public int downloadStatus;
        public float progress;
        public int downloadSize;
        public int totalSize;
        public int fileSize;
        public String url;
        public String filePath;
        public String tmpFilePath;

        /** Fraction done, 0..1. */
        public float getProgress() {
            // fileSize is the server's content length, which is -1 when unknown; that case gives 0
            // instead of a negative fraction. Example: 4096 of 8192 bytes gives 0.5.
            return fileSize <= 0 ? 0f : Math.min(1f, downloadSize / (float) fileSize);
        }

        public void reset() {
            status = 0;
            downloadSize = 0;
            progress = 0;
        }
    }

    public DownloadTask(int bookId, String bookName, int chapterId, String chapterName, int type) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.type = type;
        this.cartoonId = String.valueOf(bookId);
        // Example: book 123, chapter 5, type 28 gives the comic root plus 123/123_5.epub.
        this.path = DownloadManager.getInstance().getStorage(type).getChapterPath(String.valueOf(bookId), chapterId);
        mDownloadInfo.filePath = path;
        mDownloadInfo.tmpFilePath = path + ".tmp";
    }

    /** A task for a resource of a book at a known address. */
    public DownloadTask(int bookId, String url, String path) {
        // Type and chapter stay 0 here, and the path is the one the caller gives.
        this.bookId = bookId;
        this.downloadUrl = url;
        this.path = path;
        this.cartoonId = String.valueOf(bookId);
        mDownloadInfo.url = url;
        mDownloadInfo.filePath = path;
        mDownloadInfo.tmpFilePath = path + ".tmp";
    }

    public Info getDownloadInfo() {
        return mDownloadInfo;
    }

    public FeeRequester getFeeRequester() {
        if (mFeeRequester == null) {
            // Created on first use and kept, so every fee request of this task goes through one
            // requester.
            mFeeRequester = new FeeRequester(bookId, type);
        }
        return mFeeRequester;
    }

    /** The task itself: it can be paused and resumed. */
    public DownloadTask getDownloader() {
        return this;
    }

    public void pause() {
        mPaused = true;
        // Only a running task changes to paused; a waiting, done or failed status is kept.
        if (mDownloadInfo.status == 1) {
            mDownloadInfo.status = 8;
        }
    }

    public void resume() {
        // Only clears the flag; a transfer stopped by pause continues only after a new start.
        mPaused = false;
    }

    /** Fetches downloadUrl into path in the background. */
    public void start(final ScrollUpdateListener listener) {
        mPaused = false;
        mDownloadInfo.status = 1;
        mDownloadInfo.url = downloadUrl;
        IreaderApplication.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                FileOutputStream out = null;
                try {
                    conn = (HttpURLConnection) new java.net.URL(com.torbedor.iReader.app.URL.toServer(downloadUrl)).openConnection();
                    mDownloadInfo.fileSize = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    // Creates the book folder before the temp file is opened in it.
                    FILE.createDir(new java.io.File(path).getParent());
                    out = new FileOutputStream(mDownloadInfo.tmpFilePath);
                    byte[] buffer = new byte[8192];
                    int n;
                    // The pause flag is checked before each read, so a pause stops the copy within
                    // one 8 KB buffer and leaves the partial .tmp file.
                    while (!mPaused && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        mDownloadInfo.downloadSize += n;
                        // Example: 2048 of 8192 bytes sets progress to 25 and the info's progress
                        // to 0.25.
                        progress = (int) (mDownloadInfo.getProgress() * 100);
                        mDownloadInfo.progress = mDownloadInfo.getProgress();
                        if (listener != null) {
                            listener.onProgress(DownloadTask.this);
                        }
                    }
                    in.close();
                    out.close();
                    out = null;
                    // A paused transfer neither renames the file nor reports completion; its
                    // status stays as pause set it.
                    if (!mPaused) {
                        FILE.rename(mDownloadInfo.tmpFilePath, path);
                        mDownloadInfo.status = 4;
                        if (listener != null) {
                            listener.onComplete(DownloadTask.this);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, from connecting through writing, marks the task failed and
                    // reports it to the listener.
                    mDownloadInfo.status = -1;
                    if (listener != null) {
                        listener.onError(DownloadTask.this, e);
                    }
                } finally {
                    // Closes the file when a failure came before its normal close; out is set to
                    // null after the normal close so it is not closed twice.
                    FILE.close(out);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
