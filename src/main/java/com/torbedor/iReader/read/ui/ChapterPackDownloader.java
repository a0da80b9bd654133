package com.torbedor.iReader.read.ui;

import java.io.Serializable;

/**
 * Downloads of a book's chapter packs; the progress it reports to the reader (message data
 * "downloadInfo").
 */
public class ChapterPackDownloader {

    public static class DownloadProgressInfo implements Serializable {
        /** 1 running, 4 resumed; other values are waiting, paused or done. */
        public int status;
        public String filePath;
        public long downloadedSize;
        public long totalSize;
    }
}
