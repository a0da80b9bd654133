/*
 * Wraps a downloader.DownloadTask around a FileDownloadProperty and reports each lifecycle change
 * to the FileDownloadManager singleton, keyed by file path. For file type 6, starting, status
 * changes, pausing and cancelling also call startAPKWaitingTask. Tasks order themselves by
 * priority and then by creation sequence, so they can sit in a sorted queue.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import unnamed.DownloadUrlFilter;

public class FileDownload extends downloader.DownloadTask implements Comparable<FileDownload> {
    public final FileDownloadProperty mFileProperty;
    /**
     * Taken from a shared counter when the object is built, so a task created earlier has a
     * smaller number.
     */
    private final int mSequence = FileDownloadConfig.SequenceGenerator.incrementAndGet();

    public FileDownload(FileDownloadProperty p) {
        mFileProperty = p;

        init(mFileProperty.downloadInfo);
    }

    @Override
    public void onDownloadStarted() {
        super.onDownloadStarted();

        FileDownloadManager.getInstance().notifyDownloadStarted(mFileProperty.downloadInfo.filePath);
        if (mFileProperty.fileType == 6) {
            FileDownloadManager.getInstance().startAPKWaitingTask();
        }
        LOG.I("Download", mDescription);
    }

    @Override
    public void onStatusChanged() {
        super.onStatusChanged();

        FileDownloadManager.getInstance().onChangeStatus(mFileProperty.downloadInfo.filePath);
        if (mFileProperty.fileType == 6) {
            FileDownloadManager.getInstance().startAPKWaitingTask();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        FileDownloadManager.getInstance().stopTask(mFileProperty.downloadInfo.filePath);
    }

    @Override
    public void cancel() {
        super.cancel();

        if (mFileProperty.fileType == 6) {
            FileDownloadManager.getInstance().startAPKWaitingTask();
        }
    }

    @Override
    public void onPersist() {
        FileDownloadManager.getInstance().persistTask(mFileProperty.downloadInfo.filePath);
    }

    /**
     * Acts on the current status. Status 1 pauses and 2 starts. Status 4 resets and restarts only
     * if the file is gone, and otherwise does nothing. Any other status resets when the file is
     * missing and then starts. The manager is notified in every case.
     */
    public void switchByStatus() {
        switch (mDownloadInfo.status) {
            case 1: {
                pause();
            }
            break;

            case 2: {
                start();
            }
            break;

            case 4: {
                if (!FILE.isExist(mDownloadInfo.filePath)) {
                    mDownloadInfo.reset();
                    start();
                }
            }
            break;

            default: {
                // 文件删除
                if (!FILE.isExist(mDownloadInfo.filePath)) {
                    mDownloadInfo.reset();
                }
                start();
            }
            break;
        }
        FileDownloadManager.getInstance().onChangeStatus(mFileProperty.downloadInfo.filePath);
    }

    public int getSequence() {
        return mSequence;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public void pause() {
        super.pause();
        FileDownloadManager.getInstance().onChangeStatus(mFileProperty.downloadInfo.filePath);

        if (mFileProperty.fileType == 6) {
            FileDownloadManager.getInstance().startAPKWaitingTask();
        }
    }

    @Override
    public void start() {
        downloader.DownloadInfo2 di = mDownloadInfo;
        // The app parameters are appended to the URL on each start, before the filter check sees
        // it.
        di.url = URL.appendURLParam(mDownloadInfo.url);

        // When the filter rejects the URL of a type-6 file, its temporary file is deleted before
        // the base start runs.
        if (!DownloadUrlFilter.getInstance().accept(mDownloadInfo.url) && mFileProperty.fileType == 6) {
            FILE.delete(mDownloadInfo.tmpFilePath);
        }

        super.start();

        FileDownloadManager.getInstance().onChangeStatus(mFileProperty.downloadInfo.filePath);
    }

    @Override
    public void waiting() {
        super.waiting();

        FileDownloadManager.getInstance().onChangeStatus(mFileProperty.downloadInfo.filePath);
    }

    @Override
    public int compareTo(FileDownload another) {
        Priority left = this.getPriority();
        Priority right = another.getPriority();

        // With equal priority, the lower sequence sorts first: 3 against 7 gives -4. Otherwise the
        // higher ordinal sorts first: HIGH against NORMAL gives 1 - 2 = -1, so HIGH comes ahead.
        return left == right ? this.getSequence() - another.getSequence() : right.ordinal() - left.ordinal();
    }

    public static enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }
}
