/*
 * Starts a new thread as soon as it is constructed, downloads the url to the given path, and posts
 * the outcome with that path to the callback on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image to a file on a worker as soon as it is made; the callback hears on the main
 * thread whether the file is there.
 */
public class ImageDownloadTask {
    public interface Callback {
        void onDownloaded(String path, boolean success);
    }

    public ImageDownloadTask(final String url, final Callback callback, Object options, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = download(url, path);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDownloaded(path, success);
                        }
                    }
                });
            }
        }, "ImageDownloadTask").start();
    }

    private static boolean download(String url, String path) {
        File file = new File(path);
        // Bytes go to a .tmp file first, so the path holds a file only after a complete download
        // and rename.
        File tmp = new File(path + ".tmp");
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // Success is whether the rename worked; if it fails, the .tmp file is left in place.
            return tmp.renameTo(file);
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, removes
            // the partial .tmp file.
            tmp.delete();
            return false;
        }
    }
}
