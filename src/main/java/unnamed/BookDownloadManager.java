package unnamed;

public class BookDownloadManager {
    private static final BookDownloadManager sInstance = new BookDownloadManager();

    public static BookDownloadManager getInstance() {
        return sInstance;
    }
}
