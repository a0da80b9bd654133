package unnamed;

import java.io.File;

/**
 * Uploads the app's log file (the one Logger2 writes while file logging is on) to the log server,
 * off the main thread.
 */
public class LogUploader {

    public static void upload() {
        final File log = Logger2.getLogFile();
        if (!log.exists()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUploadTask task = new LogUploadTask(null);
                task.setLogPath(log.getAbsolutePath());
                task.execute();
            }
        }, "LogUpload").start();
    }
}
