package downloader;

public class DownloadInfo2 {
}
