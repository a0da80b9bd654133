/*
 * start() hands a url to a fresh thread that runs download(). The file locations all come from the
 * url's entity, looked up through entityOf, and the listeners are the tasks in the TaskStore
 * record for that url. cancel() and clear() reach a running transfer only through the shared
 * cancelled set, which the copy loop checks between buffers. Every download ends by removing the
 * url's record and asking YDDownloadManager to execute the next waiting task.
 */
package unnamed;

import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

/**
 * The download manager's files and transfers: where a url's file, temp file and cache file lie,
 * and the download itself (over HTTP into the temp file, resumed when the entity allows it,
 * renamed to the file when complete). Every task waiting on the url hears the progress; when a
 * download ends the next waiting task runs.
 */
public class FileHelper {
    private static final String TAG = "FileHelper";
    private final TaskStore taskStore;
    /**
     * This set is written by callers and read by download threads, so it is concurrent. start()
     * and the end of download() both remove the url, so an old cancel cannot stop a later run.
     */
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    private final Cache cache = new Cache();

    public FileHelper(TaskStore taskStore) {
        this.taskStore = taskStore;
    }

    /** Tells whether a url's finished file is intact: present, and matching the CRC32 unless that is 0. */
    public class Cache {
        /**
         * A checkSum of 0 skips the CRC comparison, so only presence is checked. An unreadable
         * file yields -1, which never equals a real CRC32 value.
         */
        public boolean isValid(String url, long checkSum) {
            DownloadEntity entity = entityOf(url);
            File file = getFile(url, entity != null ? entity.getProxy() : null);
            return file.exists() && (checkSum == 0 || checkSum(file) == checkSum);
        }
    }

    public Cache getCache() {
        return cache;
    }

    public File getDownloadDir() {
        // mkdirs runs on every call, so callers can rely on the folder existing under the app's
        // files directory.
        File dir = new File(Bootstrap.instance.getContext().getFilesDir(), Config.instance.getDownloadDirName());
        dir.mkdirs();
        return dir;
    }

    public boolean isReady() {
        return getDownloadDir().canWrite();
    }

    private DownloadEntity entityOf(String url) {
        // A live task's entity is preferred, and the first task with non-null data wins. Only when
        // no task has data does it fall back to taskStore.findData.
        TaskRecord record = taskStore.getRecord(url);
        if (record != null) {
            for (DownloadTask task : record.getTasks()) {
                if (task.data != null) {
                    return task.data;
                }
            }
        }
        return taskStore.findData(url);
    }

    public String getFileName(String url) {
        DownloadEntity entity = entityOf(url);
        // Without an entity name, the file is named by HashUtils.md5Hex of the url, so one url
        // always maps to one name.
        return entity != null && entity.getName() != null ? entity.getName() : HashUtils.md5Hex(url);
    }

    private File getDir(String url, Boolean proxy) {
        DownloadEntity entity = entityOf(url);
        File dir;
        if (entity != null && entity.getPath() != null) {
            // An entity path counts as absolute when getAbsolutePath is TRUE or when the path
            // starts with "/". Otherwise it lies under the download folder: for example, "video"
            // gives downloadDir/video.
            dir = Boolean.TRUE.equals(entity.getAbsolutePath()) || entity.getPath().startsWith("/")
                    ? new File(entity.getPath()) : new File(getDownloadDir(), entity.getPath());
        } else {
            dir = getDownloadDir();
        }
        // Proxied files go to a "proxy" subfolder so they never share a path with the plain file.
        // A null proxy counts as false.
        if (Boolean.TRUE.equals(proxy)) {
            dir = new File(dir, "proxy");
        }
        dir.mkdirs();
        return dir;
    }

    public File getFile(String url, Boolean proxy) {
        return new File(getDir(url, proxy), getFileName(url));
    }

    public File getTempFile(String url, Boolean proxy) {
        return new File(getDir(url, proxy), getFileName(url) + ".tmp");
    }

    public File getCacheFile(String url, Boolean proxy) {
        File dir = new File(getDir(url, proxy), "cache");
        dir.mkdirs();
        return new File(dir, getFileName(url));
    }

    public void start(final String url) {
        // The url's earlier cancel is cleared first. Otherwise the new thread would stop at its
        // first buffer.
        cancelled.remove(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }, "yddownload").start();
    }

    private void download(String url) {
        DownloadEntity entity = entityOf(url);
        Boolean proxy = entity != null ? entity.getProxy() : null;
        File file = getFile(url, proxy);
        File temp = getTempFile(url, proxy);
        HttpURLConnection connection = null;
        try {
            if (entity != null && entity.isOverwrite() && file.exists()) {
                file.delete();
            }
            // A transfer resumes only if the entity is resumable and a temp file exists. For
            // example, a 3,000-byte temp file sends "Range: bytes=3000-". Every other case starts
            // from zero and deletes the stale temp file.
            long done = entity != null && entity.isResumable() && temp.exists() ? temp.length() : 0;
            if (done == 0) {
                temp.delete();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            // A server that ignores Range answers with the whole body rather than 206. done is
            // then reset, and the temp file is overwritten instead of appended to.
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            // The total is done plus the announced length: 3,000 done and 7,000 announced give
            // 10,000. An unknown length gives -1, and the listeners then see a fraction of 0.
            long total = connection.getContentLength() < 0 ? -1 : done + connection.getContentLength();
            notifyStart(url, done, total);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp, done > 0);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // A cancel returns before the rename and before any listener hears onFinish or
                    // onError. The finally blocks still run.
                    if (cancelled.contains(url)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    notifyProgress(url, done, total);
                }
            } finally {
                out.close();
                in.close();
            }
            // The rename happens only after both streams have closed, so the final file appears
            // only when complete.
            if (!temp.renameTo(file)) {
                throw new IOException("can't move " + temp + " to " + file);
            }
            // Listeners are told before the finally removes the record, because tasksOf reads that
            // record.
            for (DownloadTask task : tasksOf(url)) {
                if (task.listener != null) {
                    task.listener.onFinish(url, file);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "download: " + url, e);
            for (DownloadTask task : tasksOf(url)) {
                if (task.listener != null) {
                    task.listener.onError(url, e.getMessage());
                }
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // This cleanup runs on success, error and cancel alike.
            taskStore.removeRecord(url);
            cancelled.remove(url);
            YDDownloadManager.Companion.getInstance().executeWaitingTask();
        }
    }

    private Iterable<DownloadTask> tasksOf(String url) {
        TaskRecord record = taskStore.getRecord(url);
        return record == null ? java.util.Collections.<DownloadTask>emptyList() : record.getTasks();
    }

    private void notifyStart(String url, long done, long total) {
        for (DownloadTask task : tasksOf(url)) {
            if (task.listener != null) {
                task.listener.onStart(url, done, total, total > 0 ? (float) done / total : 0);
            }
        }
    }

    private void notifyProgress(String url, long done, long total) {
        for (DownloadTask task : tasksOf(url)) {
            if (task.listener != null) {
                task.listener.onProgress(url, done, total, total > 0 ? (float) done / total : 0);
            }
        }
    }

    public void cancel(String url, DownloadListener listener) {
        // Only a url with a running task is flagged. The record is removed in every case, and the
        // listener hears onCancel.
        if (taskStore.runningTasks().containsKey(url)) {
            cancelled.add(url);
        }
        taskStore.removeRecord(url);
        if (listener != null) {
            listener.onCancel(url);
        }
    }

    public void delete(String url) {
        // Paths are computed before deleteData because getDir still reads the stored entity. Both
        // the plain and the proxied file and temp file are deleted.
        cancel(url, null);
        getFile(url, false).delete();
        getTempFile(url, false).delete();
        getCacheFile(url, false).delete();
        getFile(url, true).delete();
        getTempFile(url, true).delete();
        taskStore.deleteData(url);
    }

    public void clear() {
        // Each running url is only flagged. Records and files are left for the download threads'
        // own cleanup.
        for (String url : taskStore.runningTasks().keySet()) {
            cancelled.add(url);
        }
    }

    /**
     * Reads the file in 8 KB chunks and returns -1 if it cannot be read.
     */
    private static long checkSum(File file) {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                crc.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return -1;
        }
        return crc.getValue();
    }
}
