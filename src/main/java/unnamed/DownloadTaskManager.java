package unnamed;

public class DownloadTaskManager {
    private static final DownloadTaskManager sInstance = new DownloadTaskManager();

    public static DownloadTaskManager getInstance() {
        return sInstance;
    }
}
