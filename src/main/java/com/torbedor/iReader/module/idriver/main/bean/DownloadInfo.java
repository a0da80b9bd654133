/*
 * Plain holder of a download's path, sizes, percentage and status; the status starts at
 * FileDownloadStatus.STATUS_STOP.
 */
package com.torbedor.iReader.module.idriver.main.bean;

public class DownloadInfo {
    /**
     * book path
     */
    public String mPath;
    public int mTotalSize;
    public int mDownloadSize;
    /**
     * Download status{@link FileDownloadStatus}
     */
    public int mStatus = FileDownloadStatus.STATUS_STOP;
    public int mCurrSize;
    public double mPercentage;
}
