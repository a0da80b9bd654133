/*
 * Runs a download on a worker thread and resumes from the temp file's length with an HTTP Range
 * request. Once the body has been read in full, it renames the temp file to the target. pause and
 * cancel only set a flag, which the read loop checks after each chunk. start hands the work to a
 * fresh thread that first waits for the old one to end, so the new thread does not write while the
 * old one still is. Hooks report the start, each chunk, a stop and the final status.
 */
package downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP on its own thread, resuming a partial download (Range request),
 * into the temp file, which becomes the file when complete. Subclasses hear of each step.
 */
public class DownloadTask {
    public DownloadInfo2 mDownloadInfo;
    public String mDescription;
    private volatile boolean mStopped;
    private volatile Thread mThread;

    public void init(DownloadInfo2 info) {
        mDownloadInfo = info;
        mDescription = info.url + " -> " + info.filePath;
    }

    public void setDownloadStatus(int status) {
        mDownloadInfo.status = status;
    }

    public synchronized void start() {
        final Thread previous = mThread;
        // A live thread that was not stopped is still downloading, so a second start does nothing.
        if (previous != null && previous.isAlive() && !mStopped) {
            return;
        }
        mStopped = false;
        mDownloadInfo.status = DownloadInfo2.STATUS_RUNNING;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // After a pause the old thread may still be inside its loop, and waiting for it
                // keeps two writers off the temp file. An interrupt drops this start.
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                download();
            }
        }, "FileDownload");
        onDownloadStarted();
        mThread.start();
    }

    public synchronized void pause() {
        mStopped = true;
        mDownloadInfo.status = DownloadInfo2.STATUS_PAUSED;
    }

    public synchronized void waiting() {
        mDownloadInfo.status = DownloadInfo2.STATUS_WAITING;
    }

    public synchronized void cancel() {
        mStopped = true;
        mDownloadInfo.reset();
    }

    public void onDownloadStarted() {
    }

    public void onStatusChanged() {
    }

    public void onStopped() {
    }

    /** The state is worth saving (after each chunk). */
    public void onPersist() {
    }

    private void download() {
        File tmp = new File(mDownloadInfo.tmpFilePath);
        HttpURLConnection conn = null;
        try {
            if (tmp.getParentFile() != null) {
                tmp.getParentFile().mkdirs();
            }
            // These are the bytes already in the temp file; for example, 1000 gives the header
            // bytes=1000-.
            long done = tmp.exists() ? tmp.length() : 0;
            conn = (HttpURLConnection) new URL(com.torbedor.iReader.app.URL.toServer(mDownloadInfo.url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            // A 200 answer means the server sent the whole file, so the count restarts from 0 and
            // the temp file is overwritten.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            // The content length is only what is left: 1000 done plus 4000 sent gives 5000. An
            // unknown length (-1) counts as 0.
            mDownloadInfo.totalSize = (int) (done + Math.max(conn.getContentLength(), 0));
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(tmp, append);
            try {
                byte[] buf = new byte[16384];
                int n;
                // The loop ends after a pause or cancel, or when a newer start has replaced this
                // thread.
                while (!mStopped && mThread == Thread.currentThread() && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    mDownloadInfo.downloadSize = (int) done;
                    mDownloadInfo.progress = mDownloadInfo.totalSize > 0 ? 100f * done / mDownloadInfo.totalSize : 0;
                    onPersist();
                }
            } finally {
                out.close();
                in.close();
            }
            // A replaced thread leaves without reporting, because the newer one owns the status;
            // this return also skips onStatusChanged.
            if (mThread != Thread.currentThread()) {
                return;
            }
            if (mStopped) {
                onStopped();
                return;
            }
            File file = new File(mDownloadInfo.filePath);
            // Clears any existing target so the rename can take its place.
            file.delete();
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot move " + tmp + " to " + file);
            }
            mDownloadInfo.progress = 100;
            mDownloadInfo.status = DownloadInfo2.STATUS_FINISHED;
        } catch (IOException e) {
            mDownloadInfo.status = DownloadInfo2.STATUS_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        onStatusChanged();
    }
}
