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
            if (task.mDownloadInfo.status == 1 && containsId(bookPath, String.valueOf(task.bookId))) {
                return true;
            }
        }
        return false;
    }

    /** True when id occurs in path as a whole run of digits. */
    private static boolean containsId(String path, String id) {
        int i = path.indexOf(id);
        while (i >= 0) {
            int end = i + id.length();
            boolean before = i == 0 || !Character.isDigit(path.charAt(i - 1));
            boolean after = end == path.length() || !Character.isDigit(path.charAt(end));
            if (before && after) {
                return true;
            }
            i = path.indexOf(id, i + 1);
        }
        return false;
    }
}
