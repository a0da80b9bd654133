package download;

import downloader.DownloadInfo2;

/**
 * The download state of a file download's description (FileDownloadProperty); the task works on
 * the same object.
 */
public class DownloadInfo extends DownloadInfo2 {
    public DownloadInfo(String url, String filePath) {
        super(url, filePath);
    }
}
