/*
 * Copies the body of the URL in params[0] into the file at params[1] on the AsyncTask background
 * thread, publishing percent progress as strings and returning the file path on success or null
 * otherwise. The connection, stream and timer are held in fields so that TimeoutTask, which runs
 * on the Timer's own thread, can disconnect the connection three minutes after copying starts.
 * Success needs a positive content length, at least that many bytes copied, and no cancellation;
 * every other outcome deletes the file at params[1].
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class FileDownloadTask extends AsyncTask<String, String, String> {
    private static final String TAG = FileDownloadTask.class.getSimpleName();

    HttpURLConnection connection = null;
    TimeoutTask timeoutTask = null;
    InputStream inputStream = null;
    /**
     * Holds the last percent published; it starts at 0, so a 0% value is never published.
     */
    int lastProgress = 0;

    Timer timer = null;

    @Override
    protected String doInBackground(String... params) {
        String filePath = params[1];
        byte[] buffer = new byte[4096];
        OutputStream out = null;
        boolean downloadSuc = false;
        try {
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(40000);
            connection.setDoInput(true);
            connection.connect();

            // HttpURLConnection reports -1 when the length is unknown, and the success check below
            // then never passes.
            int fileLength = connection.getContentLength();
            inputStream = new BufferedInputStream(connection.getInputStream());

            createParentDir(filePath);
            out = new FileOutputStream(filePath);
            long total = 0;
            int count;

            timer = new Timer();
            timeoutTask = new TimeoutTask();
            // 3 * 60 * 1000 = 180000 ms, counted from the start of the copy loop rather than from
            // connect.
            timer.schedule(timeoutTask, 3 * 60 * 1000);

            try {
                while ((count = inputStream.read(buffer)) != -1) {
                    if (isCancelled()) {
                        break;
                    }
                    total += count;

                    // calculate progress %
                    int progress = (int) ((total * 100) / fileLength);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        publishProgress("" + progress);
                    }

                    if (count > 0) {
                        out.write(buffer, 0, count);
                    }
                    if ((fileLength > 0) && (total >= fileLength)) {
                        downloadSuc = true;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (timer != null)
                timer.cancel();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null)
                connection.disconnect();
            if (downloadSuc && !isCancelled()) {
                File f = new File(filePath);
                if (f.exists()) {
                    return filePath;
                } else {
                    return null;
                }
            } else {
                // download failed
                new File(filePath).delete();
                return null;
            }
        }
    }

    class TimeoutTask extends TimerTask {

        @Override
        public void run() {
            disconnectConnection();
        }

        //主请求连接已超时,强制关闭连接
        private void disconnectConnection() {
            if (connection != null) {
                LogUtils.logDebug("Gif", "Force close connection!");
                connection.disconnect();
            }
        }
    }

    private void createParentDir(String path) {
        File f = new File(path);
        String dirs = f.getParent();
        File dirFile = new File(dirs);
        if (!dirFile.exists())
            dirFile.mkdirs();
    }
}
