package unnamed;

import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.DownloadTask;

/**
 * Whether chapters of an audio book are being downloaded.
 */
public class VoiceDownloadManager {
    private static final VoiceDownloadManager sInstance = new VoiceDownloadManager();

    public static VoiceDownloadManager getInstance() {
        return sInstance;
    }

    /** True when a running chapter download belongs to the book stored at bookPath. */
    public boolean isDownloading(String bookPath) {
        if (bookPath == null || BatchDownloaderManager.instance().getDownloadTask() == null) {
            return false;
        }
        for (DownloadTask task : BatchDownloaderManager.instance().getDownloadTask().values()) {
            if (task.mDownloadInfo.status == 1 && bookPath.contains(String.valueOf(task.bookId))) {
                return true;
            }
        }
        return false;
    }
}
