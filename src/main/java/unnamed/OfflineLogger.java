/*
 * Buffers binary user-action records in memory, writes them from one background thread into
 * time-numbered files under the storage root, and uploads finished files one at a time. enqueue
 * puts a record on a blocking queue, and the writer thread polls it and frames each record. The
 * writer rotates to a new file after about 20 KB, on an explicit flush, or when a record arrives
 * more than 300 seconds after the last rotation. Each rotation starts an upload of the first
 * non-empty earlier file in name order, and a successful upload deletes that file and looks for
 * the next.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.MessageNanoPrinter;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.UserAction;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Log writer, with feature to rotate and auto-upload when necessary.
 * Record format:
 * <tt>4-byte message length, message bytes, separator</tt>
 */
public class OfflineLogger {

    private static final String logDir = StorageUtil.getRootDir();
    private static final String tag = OfflineLogger.class.getSimpleName();

    public static boolean debugEnabled = false;
    public static boolean verbose = false;
    public static int logCount = 0;

    private static volatile OfflineLogger instance = null;
    /**
     * 300 seconds: both the queue poll timeout and the age that forces a rotation.
     */
    private static final long flushIntervalMs = TimeUnit.SECONDS.toMillis(300);

    static final byte[] SEPARATOR = {0x1f, 0x1f, 0x1f, 0x1f};

    static {
        LogInitializer.init();
    }

    private File currentFile = null;

    /**
     * Set when an upload starts and cleared by its result callback; while set, trySendPending
     * returns early.
     */
    private volatile boolean sending = false;
    private RequestCallback uploadListener = null;

    private long bytesWritten = 0;
    private BufferedOutputStream outputStream = null;
    private BlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();

    private long lastFlushTime = 0L;

    private OfflineLogger() {
        uploadListener = new RequestCallback() {

            @Override
            public void onResult(RequestResult response) {
                // The upload counts as successful only when both the task's wifi and charging
                // suppliers report true.
                LogUploadTask logUploadTask = (LogUploadTask) response;

                final boolean success = logUploadTask.getWifiSupplier().getValue() && logUploadTask.getChargingSupplier().getValue();
                onSendFinished(logUploadTask.filePath, success);
            }

            @Override
            public void onCancel() {
            }

        };

        // The writer thread runs for the life of the process; writeRecord, rotate and
        // openNewLogFile are called only from it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    promise();
                }
            }

            private void promise() {
                byte[] object = null;
                try {
                    // A timeout or an interrupt leaves object null, so the loop just polls again
                    // and nothing is written while idle.
                    object = queue.poll(flushIntervalMs, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }
                if (object != null) {
                    // lastFlushTime starts at 0, so the first record written always forces a
                    // rotation afterwards.
                    final boolean forceFlush = (System.currentTimeMillis() - lastFlushTime) > flushIntervalMs;
                    writeRecord(object, forceFlush);
                }
            }
        }).start();
    }

    /**
     * A null record is ignored, and the singleton with its writer thread is created on first use.
     * The record is queued before any debug printing, and a parse failure in the debug path is
     * swallowed.
     */
    public static void enqueue(byte[] data) {
        if (data == null) {
            return;
        }

        if (instance == null) {
            synchronized (OfflineLogger.class) {
                if (instance == null) {
                    instance = new OfflineLogger();
                }
            }
        }
        instance.queue.add(data);

        if (debugEnabled) {
            UserAction action = new UserAction();
            try {
                MessageNano.mergeFrom(action, data);
                if (debugEnabled) {
                    final StringBuilder builder = new StringBuilder();
                    builder.append("[").append(OfflineLogger.logCount++).append("]").append("---------->>\n");
                    if (verbose) {
                        builder.append(action.toString());
                    } else {
                        builder.append(MessageNanoPrinter.print(action));
                    }
                    LogUtils.logVerbose("YdLogOffline", builder.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    public static void flush() {
        // An empty array is the flush signal: writeRecord writes nothing for it and forces a
        // rotation.
        enqueue(new byte[]{});
    }

    private void openNewLogFile() {
        LogUtils.logVerbose(tag, "dateDir =" + this.logDir);

        final long currentTime = System.currentTimeMillis();

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.logVerbose(tag, "close log file failed");
            } finally {
                outputStream = null;
            }
        }
        currentFile = null;
        bytesWritten = 0L;

        // Names start at the current time in milliseconds and step by one until a name is free, so
        // if report.log-1000 exists the next try is report.log-1001. The loop stops at the first
        // free name even when creating the file or stream fails, which leaves outputStream null.
        for (long fileIndex = currentTime; ; fileIndex += 1) {
            final String fileName = this.logDir + "/report.log-" + fileIndex;
            currentFile = new File(fileName);
            if (!currentFile.exists()) {
                try {
                    final boolean isCreated = currentFile.createNewFile();
                    LogUtils.logVerbose(tag, "Create log file: " + currentFile + (isCreated ? "[Created]" : "[Exist]"));
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.logVerbose(tag, "create log file failed");
                    currentFile = null;
                }

                if (currentFile != null) {
                    try {
                        outputStream = new BufferedOutputStream(new FileOutputStream(currentFile, true));
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.logVerbose(tag, "create log output stream failed");

                        outputStream = null;
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns false before the logger exists. findPendingLogFile also deletes the empty or zip
     * files it passes over, so this check has that side effect.
     */
    public static boolean hasPendingLogs() {
        boolean result = false;
        if (instance != null) {
            String pathToLog = instance.findPendingLogFile();
            if (pathToLog != null) {
                try {
                    File file = new File(pathToLog);
                    if (file.length() > 0) {
                        result = true;
                    }
                } catch (Exception ex) {
                }
            }
        }
        return result;
    }

    /**
     * Reused for every length prefix; writeRecord runs only on the writer thread, so two writes
     * never use it at once.
     */
    byte[] lengthBuffer = new byte[4];

    private void writeRecord(byte[] data, boolean flush) {
        if (data == null || data.length <= 0) {
            flush = true;
        } else {
            if (outputStream == null) {
                openNewLogFile();
            }

            if (outputStream == null) {
                LogUtils.logVerbose(tag, "output stream is null, write log failed");
                return;
            }

            final int length = data.length;
            // Records longer than 8192 bytes or shorter than 2 are dropped without logging and are
            // not counted.
            if (length > 8192 || length < 2) {
                return;
            }

            try {
                // The length is written most significant byte first, so 300 (0x12C) becomes the
                // bytes 0, 0, 1, 44.
                lengthBuffer[0] = (byte) (length >> 24);
                lengthBuffer[1] = (byte) (length >> 16);
                lengthBuffer[2] = (byte) (length >> 8);
                lengthBuffer[3] = (byte) (length >> 0);
                outputStream.write(lengthBuffer);
                outputStream.write(data);
                outputStream.write(SEPARATOR);
                outputStream.flush();
            } catch (IOException e) {
                LogUtils.logVerbose(tag, "write log to file failed");
                return;
            }
        }

        // Each record counts its payload plus 8 framing bytes: the 4-byte length and the 4-byte
        // separator. Past 20 × 1024 = 20480 bytes the file rotates.
        bytesWritten += (data == null || data.length == 0 ? 0 : data.length + 8);
        if (flush || bytesWritten > 20 * 1024) {
            rotate();
        }
    }

    private void rotate() {
        // A new file opens only when there is no stream or the current file holds data, so a flush
        // on an empty file keeps it, though lastFlushTime is still reset.
        if (outputStream == null || bytesWritten > 0) {
            openNewLogFile();
        }

        lastFlushTime = System.currentTimeMillis();

        trySendPending();
    }

    private String findPendingLogFile() {
        String result = null;

        final File logRoot = new File(this.logDir);
        final String[] fileNames = logRoot.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                final boolean accepted = filename.startsWith("report.log");
                return accepted;
            }
        });

        if (fileNames != null && fileNames.length != 0) {
            // Sorting by name follows the time suffix when the suffixes have equal digit counts.
            // The current file is skipped, and empty files or .zip names met before the first
            // match are deleted.
            Arrays.sort(fileNames);
            LogUtils.logVerbose(tag, "Number of log files: " + fileNames.length);

            String filePath;
            File file;

            String currentName = (currentFile != null) ? currentFile.getName() : null;
            for (String eachName : fileNames) {
                if (TextUtils.isEmpty(eachName) || eachName.equals(currentName)) {
                    continue;
                }

                filePath = this.logDir + "/" + eachName;
                file = new File(filePath);
                if (!filePath.endsWith(".zip") && file.length() >= 1) {
                    result = filePath;
                    break;
                } else {
                    file.delete();
                }
            }
        }

        return result;
    }

    private void trySendPending() {
        // Uploads start only when the application reports a logged-in user.
        if (!HipuApplication.getInstance().loggedIn) {
            return;
        }

        // Checking and setting sending under the lock stops two callers from both starting an
        // upload.
        synchronized (this) {
            if (this.sending) {
                return;
            }
            this.sending = true;
        }

        String filePath = findPendingLogFile();
        if (filePath != null) {
            LogUploadTask task = new LogUploadTask(uploadListener);
            task.setLogPath(filePath);
            task.send();
            LogUtils.logVerbose(tag, "Will send log file:" + filePath);
        }

        // Only finding no file at all resets sending; a found file leaves the flag set for the
        // upload callback to clear.
        boolean foundPending = (filePath != null);
        if (!foundPending) {
            sending = false;
        }
    }

    /**
     * A success deletes the file and looks for the next one at once; a failure keeps the file, so
     * a later rotation offers it again.
     */
    private void onSendFinished(String filePath, boolean success) {
        if (success) {
            LogUtils.logVerbose(tag, "Did send log file: " + filePath);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            LogUtils.logVerbose(tag, "Failed to send log file: " + filePath);
        }

        this.sending = false;

        if (success) {
            trySendPending();
        }
    }
}
