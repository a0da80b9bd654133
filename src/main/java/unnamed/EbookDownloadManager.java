package unnamed;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads of whole book files into the books folder, keyed by the file's path. A stopped
 * download can be started again.
 */
public class EbookDownloadManager {
    private static final EbookDownloadManager sInstance = new EbookDownloadManager();
    private final Map<String, String> mUrls = new HashMap<String, String>();
    private final Map<String, Boolean> mRunning = new HashMap<String, Boolean>();

    public static EbookDownloadManager getInstance() {
        return sInstance;
    }

    /** Starts downloading url as the book named bookshelfName; returns the file path. */
    public String download(int categoryId, String url, int downloadType, String bookshelfName, boolean isPlugin,
                           HashMap<String, Object> extras) {
        String ext = FILE.getExt(android.net.Uri.parse(url).getLastPathSegment());
        String path = PATH.getBookDir() + bookshelfName + (ext.length() > 0 ? "." + ext : "");
        synchronized (this) {
            mUrls.put(path, url);
        }
        start(path);
        return path;
    }

    public synchronized boolean hasTask(String path) {
        return mUrls.containsKey(path);
    }

    public synchronized boolean isStopped(String path) {
        return hasTask(path) && !Boolean.TRUE.equals(mRunning.get(path));
    }

    /** (Re)starts the download of path; it leaves the list when done. */
    public void start(final String path) {
        final String url;
        synchronized (this) {
            url = mUrls.get(path);
            if (url == null || Boolean.TRUE.equals(mRunning.get(path))) {
                return;
            }
            mRunning.put(path, true);
        }
        IreaderApplication.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                boolean done = false;
                try {
                    conn = (HttpURLConnection) new java.net.URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    done = FILE.copy(in, path + ".tmp") >= 0 && FILE.rename(path + ".tmp", path);
                } catch (Exception e) {
                    LOG.e(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    synchronized (EbookDownloadManager.this) {
                        mRunning.put(path, false);
                        if (done) {
                            mUrls.remove(path);
                            mRunning.remove(path);
                        }
                    }
                }
            }
        });
    }
}
