/*
 * Tracks one download per target file path in three maps guarded by the instance's lock: the
 * source url, whether a worker is running, and the byte counts. download records the url and calls
 * start, which marks the path running and copies the response into a .tmp file on the
 * application's executor, then renames it over the path. A finished download drops all its
 * entries; a failed one stays recorded as stopped, so getDownloadInfo still reports it and start
 * can run it again from the beginning.
 */
package unnamed;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import download.DownloadProgressInfo;

/**
 * Downloads of whole book files into the books folder, keyed by the file's path. A stopped
 * download can be started again.
 */
public class EbookDownloadManager {
    private static final EbookDownloadManager sInstance = new EbookDownloadManager();
    private final Map<String, String> mUrls = new HashMap<String, String>();
    private final Map<String, Boolean> mRunning = new HashMap<String, Boolean>();
    /** Bytes {done, total} of each download. */
    private final Map<String, long[]> mBytes = new HashMap<String, long[]>();

    public static EbookDownloadManager getInstance() {
        return sInstance;
    }

    /** Starts downloading url as the book named bookshelfName; returns the file path. */
    public String download(int categoryId, String url, int downloadType, String bookshelfName, boolean isPlugin,
                           HashMap<String, Object> extras) {
        String ext = FILE.getExt(android.net.Uri.parse(url).getLastPathSegment());
        // The file name is the shelf name plus the extension of the url's last path segment. For
        // example, name Foo with extension epub gives the books folder plus Foo.epub, and an empty
        // extension adds no dot.
        String path = PATH.getBookDir() + bookshelfName + (ext.length() > 0 ? "." + ext : "");
        synchronized (this) {
            // Recording a url again for a path replaces it, but a worker already running for that
            // path keeps the old url, because start returns early.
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

    /**
     * Progress of the download of path (status 1 running, 2 stopped; progress 0..1), or null when
     * there is none.
     */
    public synchronized DownloadProgressInfo getDownloadInfo(String path) {
        if (!hasTask(path)) {
            return null;
        }
        long[] bytes = mBytes.get(path);
        DownloadProgressInfo info = new DownloadProgressInfo();
        // A recorded task whose flag is not true counts as stopped (2), including one whose worker
        // has not yet begun.
        info.status = isStopped(path) ? 2 : 1;
        info.current = bytes == null ? 0 : (int) bytes[0];
        info.total = bytes == null ? 0 : (int) bytes[1];
        // An unknown length (getContentLength gives -1) or no counts yet gives progress 0; 512 of
        // 2048 bytes gives 0.25.
        info.progress = info.total <= 0 ? 0 : info.current / (double) info.total;
        return info;
    }

    /** (Re)starts the download of path; it leaves the list when done. */
    public void start(final String path) {
        final String url;
        synchronized (this) {
            url = mUrls.get(path);
            // The check and the setting of the running flag happen under one lock, so two calls
            // for the same path launch only one worker.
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
                    // This array is the one stored in mBytes, so the count the loop adds to is
                    // what getDownloadInfo reads.
                    long[] bytes = {0, conn.getContentLength()};
                    synchronized (EbookDownloadManager.this) {
                        mBytes.put(path, bytes);
                    }
                    InputStream in = conn.getInputStream();
                    try {
                        // A new FileOutputStream truncates the side file, so a restart writes from
                        // zero, and the path itself gets the file only through the rename.
                        FileOutputStream out = new FileOutputStream(path + ".tmp");
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                bytes[0] += n;
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    done = FILE.rename(path + ".tmp", path);
                } catch (Exception e) {
                    LOG.e(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    synchronized (EbookDownloadManager.this) {
                        // Clearing the flag in finally lets a failed download be started again;
                        // only a successful rename removes the task.
                        mRunning.put(path, false);
                        if (done) {
                            mUrls.remove(path);
                            mRunning.remove(path);
                            mBytes.remove(path);
                        }
                    }
                }
            }
        });
    }
}
