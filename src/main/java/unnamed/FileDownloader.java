package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file in the background to a given path (through a ".tmp" file, so a broken download
 * never leaves a partial file at the path).
 */
public class FileDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Downloads {@code url} to {@code path}; the listener hears the end on the main thread. */
    public static void download(final String url, final String path, final DownloadListener listener) {
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                final String error = fetch(url, path);
                AsyncTaskHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (error == null) {
                            listener.onFinish(path, new File(path));
                        } else {
                            listener.onError(path, error);
                        }
                    }
                });
            }
        });
    }

    /** Downloads {@code url} to {@code path}; an existing file is kept unless {@code overwrite}. */
    public void download(String url, String path, boolean overwrite) {
        if (!overwrite && !TextUtils.isEmpty(path) && new File(path).exists()) {
            return;
        }
        download(url, path, null);
    }

    /** Null on success, else what went wrong. */
    private static String fetch(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return "no url or path";
        }
        File target = new File(path);
        File tmp = new File(path + ".tmp");
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return "http " + response.code();
            }
            in = response.body().byteStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            out = null;
            return tmp.renameTo(target) ? null : "rename failed";
        } catch (IOException | IllegalArgumentException e) {
            return String.valueOf(e.getMessage());
        } finally {
            KeyboardUtils.closeQuietly(in);
            KeyboardUtils.closeQuietly(out);
            tmp.delete();
        }
    }
}
