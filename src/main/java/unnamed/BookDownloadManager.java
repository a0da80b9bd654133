package unnamed;

import com.torbedor.iReader.fileDownload.FileDownloadManager;

import com.torbedor.iReader.bookshelf.ui.DownloadData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Downloads of whole book files for the shelf (through FileDownloadManager, keyed by file path),
 * and the online books being downloaded, by book id.
 */
public class BookDownloadManager {
    private static final BookDownloadManager sInstance = new BookDownloadManager();
    private final Set<String> mBookIds = new HashSet<String>();
    private final Map<String, DownloadData.Task> mTasks = new HashMap<String, DownloadData.Task>();

    public static BookDownloadManager getInstance() {
        return sInstance;
    }

    public boolean isDownloading(String filePath) {
        return FileDownloadManager.getInstance().isContainBook(filePath);
    }

    /** Starts (again) the download registered for the file. */
    public void startDownload(String filePath) {
        FileDownloadManager.getInstance().start(filePath);
    }

    public synchronized void add(String bookId) {
        mBookIds.add(bookId);
    }

    public synchronized void remove(String bookId) {
        mBookIds.remove(bookId);
    }

    public synchronized boolean contains(String bookId) {
        return mBookIds.contains(bookId);
    }

    /** Registers a running download task for the file path (e.g. a cloud book's temp path). */
    public synchronized DownloadData.Task addTask(String filePath) {
        DownloadData.Task task = new DownloadData.Task();
        task.filePath = filePath;
        mTasks.put(filePath, task);
        return task;
    }

    /** The task registered for the file path, or null. */
    public synchronized DownloadData.Task getTask(String filePath) {
        return mTasks.get(filePath);
    }

    /** How a cloud book's download stands: running (1) while the file is downloading, else none. */
    public com.torbedor.iReader.cloud3.ui.CloudDownloadInfo.DownloadProgressInfo getProgressInfo(String filePath) {
        return isDownloading(filePath) ? new com.torbedor.iReader.cloud3.ui.CloudDownloadInfo.DownloadProgressInfo(1) : null;
    }
}
