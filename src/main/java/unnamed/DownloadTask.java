package unnamed;

/**
 * A file download: the book id, the source URL and the file it goes to. The download manager's
 * pooled tasks (YDDownloadManager) carry their entity (data) and listener instead.
 */
public class DownloadTask {
    public int bookId;
    public String url;
    public String path;
    public DownloadEntity data;
    public DownloadListener listener;

    public DownloadTask() {
    }

    public DownloadTask(int bookId, String url, String path) {
        this.bookId = bookId;
        this.url = url;
        this.path = path;
    }
}
