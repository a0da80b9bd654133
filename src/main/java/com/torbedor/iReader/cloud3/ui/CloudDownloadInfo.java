package com.torbedor.iReader.cloud3.ui;

/** A cloud book's download as the cloud shelf shows it. */
public class CloudDownloadInfo {

    /** status: 1 downloading, 4 done. */
    public static class DownloadProgressInfo {
        public int status;

        public DownloadProgressInfo(int status) {
            this.status = status;
        }
    }
}
