package com.torbedor.iReader.fileDownload;

/**
 * Told when a file download changes (1 started, 3 stopped, 4 changed, 5 cancelled).
 */
public interface DownloadListener3 {
    void onStatusChange(FileDownloadProperty property, int event);
}
