package downloader;

public class DownloadTask {
}
