package download;

public class DownloadProgressInfo {
}
