package downloader;

/**
 * State of one file download: where from, where to (the data goes to tmpFilePath until it is
 * complete), how far, and its status.
 */
public class DownloadInfo2 {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_WAITING = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_ERROR = -1;

    public String url;
    public String filePath;
    public String tmpFilePath;
    public int status;
    public int downloadSize;
    public int totalSize;
    /** Done part in percent, 0..100. */
    public float progress;

    public DownloadInfo2(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
        this.tmpFilePath = filePath + ".tmp";
    }

    /** Back to not started (the partial data is dropped by the caller). */
    public void reset() {
        status = STATUS_NONE;
        downloadSize = 0;
        totalSize = 0;
        progress = 0;
    }
}
